package app.repository;

import com.talvelin.domain.model.SettingsProperties;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import q00.g_2;

/**
 * Each getter completes with its value wrapped in g_2 of the named type. None declares a checked
 * exception.
 */
public interface SettingsRepository {
    Object getStringSettingA(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingB(
            Continuation<? super g_2<String>> continuation
    );

    Object getBooleanSettingC(
            Continuation<? super g_2<Boolean>> continuation
    );

    Object getIntegerSettingD(
            Continuation<? super g_2<Integer>> continuation
    );

    Object getStringSettingE(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingF(
            Continuation<? super g_2<String>> continuation
    );

    /**
     * Takes ContinuationImpl instead of Continuation, so only a ContinuationImpl can be passed.
     */
    Object clearSettings(
            ContinuationImpl continuation
    );

    Object getStringSettingH(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingI(
            Continuation<? super g_2<String>> continuation
    );

    Object getIntegerSettingJ(
            Continuation<? super g_2<Integer>> continuation
    );

    Object getBooleanSettingK(
            Continuation<? super g_2<Boolean>> continuation
    );

    Object getStringSettingL(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingM(
            Continuation<? super g_2<String>> continuation
    );

    Object getBooleanSettingN(
            Continuation<? super g_2<Boolean>> continuation
    );

    Object getBooleanSettingO(
            Continuation<? super g_2<Boolean>> continuation
    );

    Object getStringSettingP(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingQ(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingR(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingS(
            Continuation<? super g_2<String>> continuation
    );

    /**
     * Unlike the getters, this completes with a SettingsProperties that is not wrapped in g_2.
     */
    Object getSettingsProperties(
            Continuation<? super SettingsProperties> continuation
    );

    Object refreshSettings(
            Continuation<? super Unit> continuation
    );

    Object hasSettings(
            Continuation<? super Boolean> continuation
    );

    /**
     * Not the same method as getStringSettingA. Letters repeat across types, so always match the
     * full method name.
     */
    Object getIntegerSettingA(
            Continuation<? super g_2<Integer>> continuation
    );

    Object getStringSettingBa(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingC(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingD(
            Continuation<? super g_2<String>> continuation
    );

    /**
     * The 2 suffix makes this a separate method from getStringSettingE. Suffixed and plain names
     * are not interchangeable.
     */
    Object getStringSettingE2(
            Continuation<? super g_2<String>> continuation
    );

    Object getBooleanSettingF(
            Continuation<? super g_2<Boolean>> continuation
    );


    /**
     * Like clearSettings, this requires a ContinuationImpl.
     */
    Object resetSettings(
            ContinuationImpl continuation
    );

    Object getBooleanSettingH(
            Continuation<? super g_2<Boolean>> continuation
    );

    Object getStringSettingI2(
            Continuation<? super g_2<String>> continuation
    );

    Object getBooleanSettingJ(
            Continuation<? super g_2<Boolean>> continuation
    );

    Object getStringSettingK(
            Continuation<? super g_2<String>> continuation
    );

    /**
     * The element type is any Number subtype. Read it through Number methods such as intValue
     * instead of casting to Integer.
     */
    Object getNumberSettingL(
            Continuation<? super g_2<? extends Number>> continuation
    );

    Object getStringSettingM2(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingN(
            Continuation<? super g_2<String>> continuation
    );

    Object getBooleanSettingO2(
            Continuation<? super g_2<Boolean>> continuation
    );

    Object getStringSettingP2(
            Continuation<? super g_2<String>> continuation
    );

    Object getBooleanSettingQ(
            Continuation<? super g_2<Boolean>> continuation
    );

    Object getStringSettingR2(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingS2(
            Continuation<? super g_2<String>> continuation
    );

    Object getIntegerSettingT(
            Continuation<? super g_2<Integer>> continuation
    );

    Object getBooleanSettingU(
            Continuation<? super g_2<Boolean>> continuation
    );

    Object getStringSettingV(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingW(
            Continuation<? super g_2<String>> continuation
    );

    Object getBooleanSettingX(
            Continuation<? super g_2<Boolean>> continuation
    );

    Object getStringSettingY(
            Continuation<? super g_2<String>> continuation
    );

    Object getStringSettingZ(
            Continuation<? super g_2<String>> continuation
    );

}
