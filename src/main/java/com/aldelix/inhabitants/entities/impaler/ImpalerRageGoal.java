/*
 * Runs a short rage: on start the mob is marked spiked, turned toward its target and given the
 * rage animation, and the goal then stays active while a per-tick counter runs. Setting the spiked
 * flag also fails the start check, so rage cannot repeat until that flag is cleared.
 */
package com.aldelix.inhabitants.entities.impaler;

import java.util.EnumSet;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.ai.goal.Goal;

public class ImpalerRageGoal extends Goal {
    private final ImpalerEntity mob;
    private int rageTimer = 0;

    public ImpalerRageGoal(ImpalerEntity mob) {
        this.mob = mob;
        // Both flags are held for the whole rage; starting needs an unspiked mob with a target.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return !mob.isSpiked() && mob.m_5448_() != null;
    }

    @Override
    public boolean m_8045_() {
        // The counter starts at 0 and gains one per tick, so this turns false after 15 increments,
        // when it reaches 15.
        return rageTimer <= 14;
    }

    @Override
    public void m_8056_() {
        mob.m_20088_().m_135381_(ImpalerEntity.SPIKED, true);
        rageTimer = 0;

        if (mob.m_5448_() != null)
            mob.m_7618_(EntityAnchorArgument.Anchor.FEET, mob.m_5448_().m_20318_(0f));

        mob.triggerAnim("rage", "rage");
    }

    @Override
    public void m_8037_() {
        rageTimer++;
    }
}
