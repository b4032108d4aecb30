/*
 * Registers the mod's custom status effects in the game's status effect registry under the
 * chaostricks namespace, and keeps a list of their BaseEffect singletons, each linked back to its
 * registry entry. Registration itself happens in the static field initialisers, so it runs once,
 * when the class is first initialised. registerStatusEffects then walks the same sixteen
 * singletons, adding each to effectsList and storing its registered entry on the effect.
 */
package bft.chaostricksmod.ServerSide.Managers;

import bft.chaostricksmod.ServerSide.CustomEffect.BaseEffect;
import bft.chaostricksmod.ServerSide.CustomEffect.Climb;
import bft.chaostricksmod.ServerSide.CustomEffect.Disorganization;
import bft.chaostricksmod.ServerSide.CustomEffect.Explode;
import bft.chaostricksmod.ServerSide.CustomEffect.Fire;
import bft.chaostricksmod.ServerSide.CustomEffect.Flight;
import bft.chaostricksmod.ServerSide.CustomEffect.Launch;
import bft.chaostricksmod.ServerSide.CustomEffect.LaunchFast;
import bft.chaostricksmod.ServerSide.CustomEffect.Lightning;
import bft.chaostricksmod.ServerSide.CustomEffect.LightningStorm;
import bft.chaostricksmod.ServerSide.CustomEffect.PushBack;
import bft.chaostricksmod.ServerSide.CustomEffect.PushBackFast;
import bft.chaostricksmod.ServerSide.CustomEffect.PushForwardFast;
import bft.chaostricksmod.ServerSide.CustomEffect.Repair;
import bft.chaostricksmod.ServerSide.CustomEffect.SelfDamage;
import bft.chaostricksmod.ServerSide.CustomEffect.SlowFall;
import bft.chaostricksmod.ServerSide.CustomEffect.Weight;
import bft.chaostricksmod.ServerSide.Utility.SharedUtility;

import java.util.ArrayList;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class EffectManager {

    /**
     * A public, mutable list shared by every caller. registerEffect appends to it in call order
     * and skips effects already present, so each singleton appears at most once.
     */
    public static ArrayList<BaseEffect> effectsList = new ArrayList<>();


    /**
     * Files the effect under the id chaostricks:name and returns the value from the registry call,
     * so each constant below holds the registered object.
     */
    private static class_1291 registerStatusEffect(String name, class_1291 statusEffect) {
        return class_2378.method_10230(class_2378.field_11159, new class_2960("chaostricks", name), statusEffect);
    }

    /**
     * These initialisers run in declaration order when the class is initialised, so touching any
     * member of this class, including registerStatusEffects, registers all sixteen effects first.
     */
    public static final class_1291 CLIMB_EFFECT = registerStatusEffect("climb", Climb.instance);
    public static final class_1291 DISORGANIZATION_EFFECT = registerStatusEffect("disorganization", Disorganization.instance);
    public static final class_1291 EXPLODE_EFFECT = registerStatusEffect("explode", Explode.instance);
    public static final class_1291 FLIGHT_EFFECT = registerStatusEffect("flight", Flight.instance);
    public static final class_1291 LAUNCH_EFFECT = registerStatusEffect("launch", Launch.instance);
    public static final class_1291 LIGHTNING_EFFECT = registerStatusEffect("lightning", Lightning.instance);
    public static final class_1291 REPAIR_EFFECT = registerStatusEffect("repair", Repair.instance);
    public static final class_1291 SLOW_FALL_EFFECT = registerStatusEffect("slow_fall", SlowFall.instance);
    public static final class_1291 PUSH_BACK_EFFECT = registerStatusEffect("push_back", PushBack.instance);
    public static final class_1291 PUSH_BACK_FAST_EFFECT = registerStatusEffect("push_back_fast", PushBackFast.instance);
    public static final class_1291 PUSH_FORWARD_FAST_EFFECT = registerStatusEffect("push_forward_fast", PushForwardFast.instance);
    public static final class_1291 LAUNCH_FAST_EFFECT = registerStatusEffect("launch_fast", LaunchFast.instance);
    public static final class_1291 WEIGHT_EFFECT = registerStatusEffect("weight", Weight.instance);
    public static final class_1291 LIGHTNING_STORM_EFFECT = registerStatusEffect("lightning_storm", LightningStorm.instance);
    public static final class_1291 SELF_DAMAGE_EFFECT = registerStatusEffect("self_damage", SelfDamage.instance);
    public static final class_1291 FIRE_EFFECT = registerStatusEffect("fire", Fire.instance);


    /**
     * Pairs each singleton with the constant registered from it. A second call changes nothing,
     * because registerEffect returns early for effects already in the list.
     */
    public static void registerStatusEffects() {
        registerEffect(Climb.instance, CLIMB_EFFECT);
        registerEffect(Disorganization.instance, DISORGANIZATION_EFFECT);
        registerEffect(Explode.instance, EXPLODE_EFFECT);
        registerEffect(Flight.instance, FLIGHT_EFFECT);
        registerEffect(Launch.instance, LAUNCH_EFFECT);
        registerEffect(Lightning.instance, LIGHTNING_EFFECT);
        registerEffect(Repair.instance, REPAIR_EFFECT);
        registerEffect(SlowFall.instance, SLOW_FALL_EFFECT);
        registerEffect(PushBack.instance, PUSH_BACK_EFFECT);
        registerEffect(PushBackFast.instance, PUSH_BACK_FAST_EFFECT);
        registerEffect(PushForwardFast.instance, PUSH_FORWARD_FAST_EFFECT);
        registerEffect(LaunchFast.instance, LAUNCH_FAST_EFFECT);
        registerEffect(Weight.instance, WEIGHT_EFFECT);
        registerEffect(LightningStorm.instance, LIGHTNING_STORM_EFFECT);
        registerEffect(SelfDamage.instance, SELF_DAMAGE_EFFECT);
        registerEffect(Fire.instance, FIRE_EFFECT);
    }

    public static void registerEffect(BaseEffect effect, class_1291 registryEffect) {
        // contains compares with equals in a linear scan; on a repeat, the method returns before
        // logging and leaves the existing registryEffect untouched.
        if(effectsList.contains(effect)) return;
        SharedUtility.logger.info("added to storage");
        effectsList.add(effect);
        // The back-link is written only on first addition, right after the effect joins the list,
        // so both always happen together.
        effect.registryEffect = registryEffect;
    }
}
