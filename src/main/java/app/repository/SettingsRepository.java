/*
 * Declares access to app settings in suspend form. Most getters complete with a Flow of String,
 * Integer, Boolean or Number. A caller first suspends to get the Flow and then collects it to read
 * values. getSettingsProperties and hasSettings instead complete with a plain value, and
 * identifyDevCycleUser and resetSettings complete with Unit.
 */
package app.repository;

import com.talvelin.domain.model.SettingsProperties;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each getter completes with its value wrapped in a Flow of the named type. None declares a checked
 * exception.
 */
public interface SettingsRepository {
    /**
     * Unlike the getters, this completes with a SettingsProperties that is not wrapped in a Flow.
     */
    Object getSettingsProperties(Continuation<? super SettingsProperties> continuation);

    /**
     * Takes no user argument and returns no value, so callers only learn that it finished.
     */
    Object identifyDevCycleUser(Continuation<? super Unit> continuation);

    /**
     * Takes no arguments and completes with Unit, so it cannot target a single setting.
     */
    Object resetSettings(Continuation<? super Unit> continuation);

    /**
     * Getter names pair a type with a letter. The same letter under two types, such as
     * getStringSettingF and getBooleanSettingF, names separate methods, and the interface defines
     * no link between them.
     */
    Object getStringSettingA(Continuation<? super Flow<String>> continuation);

    Object getIntegerSettingA(Continuation<? super Flow<Integer>> continuation);

    Object getStringSettingBa(Continuation<? super Flow<String>> continuation);

    Object getStringSettingB(Continuation<? super Flow<String>> continuation);

    Object getStringSettingC(Continuation<? super Flow<String>> continuation);

    Object getStringSettingD(Continuation<? super Flow<String>> continuation);

    Object getStringSettingE(Continuation<? super Flow<String>> continuation);

    /**
     * Suffixed names such as getStringSettingE2 are distinct methods with the same return type as
     * the unsuffixed one.
     */
    Object getStringSettingE2(Continuation<? super Flow<String>> continuation);

    Object getStringSettingF(Continuation<? super Flow<String>> continuation);

    Object getBooleanSettingF(Continuation<? super Flow<Boolean>> continuation);

    Object getBooleanSettingC(Continuation<? super Flow<Boolean>> continuation);

    Object getStringSettingH(Continuation<? super Flow<String>> continuation);

    Object getBooleanSettingH(Continuation<? super Flow<Boolean>> continuation);

    Object getStringSettingI(Continuation<? super Flow<String>> continuation);

    Object getStringSettingI2(Continuation<? super Flow<String>> continuation);

    Object getBooleanSettingJ(Continuation<? super Flow<Boolean>> continuation);

    Object getIntegerSettingJ(Continuation<? super Flow<Integer>> continuation);

    Object getIntegerSettingD(Continuation<? super Flow<Integer>> continuation);

    Object getStringSettingK(Continuation<? super Flow<String>> continuation);

    Object getStringSettingL(Continuation<? super Flow<String>> continuation);

    Object getBooleanSettingK(Continuation<? super Flow<Boolean>> continuation);

    Object getBooleanSettingN(Continuation<? super Flow<Boolean>> continuation);

    Object getStringSettingM(Continuation<? super Flow<String>> continuation);

    Object getStringSettingM2(Continuation<? super Flow<String>> continuation);

    Object getBooleanSettingO(Continuation<? super Flow<Boolean>> continuation);

    Object getStringSettingN(Continuation<? super Flow<String>> continuation);

    /**
     * This is the only getter typed Number, so a collector must choose intValue, longValue or
     * doubleValue itself instead of receiving a fixed boxed type.
     */
    Object getNumberSettingL(Continuation<? super Flow<Number>> continuation);

    Object getStringSettingP(Continuation<? super Flow<String>> continuation);

    Object getBooleanSettingO2(Continuation<? super Flow<Boolean>> continuation);

    Object getStringSettingP2(Continuation<? super Flow<String>> continuation);

    Object getBooleanSettingQ(Continuation<? super Flow<Boolean>> continuation);

    Object getStringSettingQ(Continuation<? super Flow<String>> continuation);

    Object getStringSettingR(Continuation<? super Flow<String>> continuation);

    Object getStringSettingR2(Continuation<? super Flow<String>> continuation);

    Object getStringSettingS(Continuation<? super Flow<String>> continuation);

    Object getStringSettingS2(Continuation<? super Flow<String>> continuation);

    Object getIntegerSettingT(Continuation<? super Flow<Integer>> continuation);

    Object getBooleanSettingU(Continuation<? super Flow<Boolean>> continuation);

    Object getStringSettingV(Continuation<? super Flow<String>> continuation);

    Object getStringSettingW(Continuation<? super Flow<String>> continuation);

    Object getBooleanSettingX(Continuation<? super Flow<Boolean>> continuation);

    Object getStringSettingY(Continuation<? super Flow<String>> continuation);

    Object getStringSettingZ(Continuation<? super Flow<String>> continuation);

    /**
     * Completes with a plain Boolean rather than a Flow, so it gives one answer at call time and
     * no updates.
     */
    Object hasSettings(Continuation<? super Boolean> continuation);

    /**
     * Named like a query but shaped like the getters, it completes with a Flow of Boolean to
     * collect, not with a Boolean.
     */
    Object isSplashAdEnabled(Continuation<? super Flow<Boolean>> continuation);
}
