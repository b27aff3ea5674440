/*
 * Dispenses the stack as an impaler spike projectile: the spike is placed just past the
 * dispenser's face, launched along the facing direction, marked so players may pick it up, added
 * to the level, and then one item is consumed.
 */
package com.aldelix.inhabitants.entities.impaler.spike;

import com.aldelix.inhabitants.entities.ModEntities;

import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class ImpalerSpikeDispenserBehavior extends DefaultDispenseItemBehavior {
    @Override
    protected @NotNull ItemStack m_7498_(@NotNull BlockSource source, @NotNull ItemStack stack) {
        Level level = source.m_7727_();
        // The facing from the dispenser's block state sets both the spawn offset and the launch
        // direction.
        Direction direction = source.m_6414_().m_61143_(DispenserBlock.f_52659_);

        ImpalerSpikeProjectile entity = ModEntities.IMPALER_SPIKE_PROJECTILE.get().m_20615_(level);
        // If no entity is created, nothing is spawned and the stack is returned whole.
        if (entity != null) {
            // For example, facing east (step 1,0,0) moves the spawn point 0.6 along x from the
            // source position, clear of the dispenser block.
            Vec3 spawnOffset = new Vec3(
                    direction.m_122429_() * 0.6,
                    direction.m_122430_() * 0.6,
                    direction.m_122431_() * 0.6
            );

            Vec3 pos = new Vec3(
                    source.m_7096_(),
                    source.m_7098_(),
                    source.m_7094_()
            ).m_82549_(spawnOffset);
            entity.m_146884_(pos);

            // The unit direction steps are the launch vector, so the spike flies straight out of
            // the face.
            entity.m_6686_(
                    direction.m_122429_(),
                    direction.m_122430_(),
                    direction.m_122431_(),
                    1.5F,
                    6.0F
            );

            entity.f_36705_ = AbstractArrow.Pickup.ALLOWED;
            level.m_7967_(entity);

            // One spike is consumed only when a projectile was actually spawned.
            stack.m_41774_(1);
        }

        return stack;
    }
}
