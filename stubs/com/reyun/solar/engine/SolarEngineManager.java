// Stand-in for the SolarEngine analytics SDK (com.reyun.*), which no registry serves; it reports nothing.
package com.reyun.solar.engine;

import com.reyun.solar.engine.infos.*;
import com.reyun.solar.engine.partner.StrategyBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/** Event reports; none is sent here. */
public class SolarEngineManager {
    public static void r(SolarEngineManager m, SEAppEndPlayModel e) {
    }

    public static void k(SEAppAdButtonClickModel e, StrategyBuilder s) {
    }

    public static void i0(SolarEngineManager m, SEAppGetCoinsModel e) {
    }

    public static void j0(SEAppAdShowEndModel e, StrategyBuilder s) {
    }

    public static void E(SolarEngineManager m, SEAppAchieveLevelModel e) {
    }

    public static void a(String name, JSONArray data) {
    }

    public static void V(SolarEngineManager m, SEAppCostCoinsModel e) {
    }

    public static void W(SEAppAdShowStartModel e, StrategyBuilder s) {
    }

    public static void k0(SEAppGameInitInfoModel e, StrategyBuilder s) {
    }

    public static void w(SolarEngineManager m, SEAppAdShowStartModel e) {
    }

    public static void d0(String name, JSONObject data) {
    }

    public static void R(SolarEngineManager m, SEAppGameInitInfoModel e) {
    }

    public static void c(SolarEngineManager m, SEAppAdShowEndModel e) {
    }

    public static void K(String key, String value) {
    }

    public static void z(SEAppStartPlayModel e, StrategyBuilder s) {
    }

    public static void B(SEAppGetCoinsModel e, StrategyBuilder s) {
    }

    public static void h0(SEAppCostCoinsModel e, StrategyBuilder s) {
    }

    public static void J(SolarEngineManager m, SEAppAdButtonClickModel e) {
    }

    public static void G(PresetEventType e, JSONObject data) {
    }
}
