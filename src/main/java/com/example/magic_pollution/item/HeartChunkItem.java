/*
 * Raises a player's max-health attribute by 2 per right-click use, refills their health and uses
 * up one item, stopping once the value has reached 80. The use handler first reads
 * ModCommonConfig.ENABLE_HP_INCREASE on both sides. When it is off, nothing changes and the stack
 * comes back as is. The attribute, health, sound and stack changes all happen in the branch where
 * level.m_5776_() is false, which the comments treat as the server. The tooltip method adds one
 * fixed line, then either a detailed block or a prompt, chosen by Screen.m_96638_().
 */
package com.example.magic_pollution.item;

import com.example.magic_pollution.config.ModCommonConfig;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 「不滅の心臓」
 * 使用すると最大体力を恒久的に2ずつ増加させる。
 * → サーバーコンフィグが無効化されている場合は使用を拒否する。
 * 最大体力が80に達していたら増加処理をスキップする。
 */
public class HeartChunkItem extends Item {

    // 最大体力の上限（80 = 40ハート = 初期10 + 増加分30）
    private static final double MAX_HEALTH_CAP = 80.0;
    // 1回の使用による体力増加量
    private static final double HEALTH_PER_USE = 2.0;

    /**
     * Passes the properties through unchanged; ModItems builds this item with m_41487_(1).
     */
    public HeartChunkItem(Properties properties) {
        super(properties);
    }

    /**
     * 右クリックで使用：サーバーコンフィグが無効な場合は使用を拒否する。
     * 有効な場合は最大体力を+2し、全回復してアイテムを1個消費する。
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // サーバーコンフィグを確認。無効（false）の場合は使用を拒否する
        if (!ModCommonConfig.ENABLE_HP_INCREASE.get()) {
            // The refusal message is sent only in the server branch, so a client call returns
            // silently while the server call tells the player.
            if (!level.m_5776_()) {
                // サーバーサイドで拒否メッセージを表示（体力の変化なし、アイテム消費なし）
                player.m_213846_(Component.m_237113_("§cサーバー設定により、このアイテムの力は封印されている..."));
            }
            // 使用拒否：アイテムは消費されない
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.m_5776_()) {
            AttributeInstance maxHealthAttr = player.m_21051_(Attributes.f_22276_);
            if (maxHealthAttr != null) {
                // This one reading is both compared with the cap and used as the base of the new
                // value, so each accepted use adds exactly 2: a value of 78 passes the check and
                // becomes 80, and the next use reads 80 and is refused.
                double currentMaxHealth = maxHealthAttr.m_22115_();

                // 80に達しているか確認
                if (currentMaxHealth >= MAX_HEALTH_CAP) {
                    player.m_213846_(Component.m_237113_("§cこれ以上体力は増やせない！"));
                    // A capped use returns the same result kind as the disabled case, with no
                    // heal, no sound and no consumption.
                    return InteractionResultHolder.m_19100_(stack);
                }

                // 最大体力を恒久的に2増加させる
                maxHealthAttr.m_22100_(currentMaxHealth + HEALTH_PER_USE);

                // 体力を全回復
                player.m_5634_(player.m_21233_());

                // 使用音を再生
                level.m_5594_(null, player.m_20183_(),
                        SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);

                // アイテムを1個消費する（クリエイティブ以外）
                if (!player.m_7500_()) {
                    stack.m_41774_(1);
                }
            }
        }

        // Reached after a successful use, in the client branch, or when the attribute lookup
        // returned null; the holder wraps the same stack reference, so the decrement done above is
        // what it returns.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * ツールチップ（説明文）の追加表示
     * Shiftキーを押すと詳細な効果説明を表示する
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // 通常表示（常に見える）
        tooltip.add(Component.m_237113_("§5淀みの力を凝縮した結晶"));

        // Shiftキーが押されている場合のみ詳細を表示する
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237113_("§8----------------------"));
            tooltip.add(Component.m_237113_("§a【使い方】"));
            tooltip.add(Component.m_237113_("§7右クリックで使用すると、"));
            tooltip.add(Component.m_237113_("§7最大HPが永続的に増加し、体力が全回復する。"));
            tooltip.add(Component.m_237113_(""));
            // 死亡後も維持される仕様の注記
            tooltip.add(Component.m_237113_("§c※死亡しても増加したHPは引き継がれる。"));
            tooltip.add(Component.m_237113_("§8----------------------"));
        } else {
            // Shiftが押されていない場合：キー入力を促すメッセージ
            tooltip.add(Component.m_237113_("§8[Shift]キーを押して詳細を表示"));
        }

        // Called after the custom lines, so anything the base class appends shows below them.
        super.m_7373_(stack, level, tooltip, flag);
    }
}
