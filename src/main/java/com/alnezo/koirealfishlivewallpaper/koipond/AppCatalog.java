/*
 * Holds static values shared across the app and builds the list of promoted apps that the adapter
 * shows as a grid. The typeface is read each time a list row is bound; the font name, store links
 * and share text are plain public strings. getApps keeps no state and builds a fresh list on every
 * call, so callers may change their copy without affecting anyone else. The order of the add calls
 * is the order rows appear, and tapping a row opens the URL stored in that same entry.
 */
package com.alnezo.koirealfishlivewallpaper.koipond;

import android.graphics.Typeface;

import com.alnezo.koirealfishlivewallpaper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared application parameters and the list of promoted apps.
 *
 * @see AppEntry
 */
public class AppCatalog {

    /**
     * Never assigned here, so it stays null until some caller sets it. AppAdapter passes it to
     * every name label on bind, so it has to be set before the grid binds for the custom font to
     * show.
     */
    public static Typeface typeface;
    /**
     * Asset file name of the bundled font. Meta_App_Font loads the same name as its own literal,
     * so renaming the asset means changing both places.
     */
    public static String fontName = "font3.ttf";
    /**
     * Store page listing all of the publisher's apps. Like every field here it is public and not
     * final, so any code can replace it at run time.
     */
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    /**
     * Store listing of this wallpaper itself, in the same details-page form as each entry URL
     * built in getApps.
     */
    public static String appUrl = "https://play.google.com/store/apps/details?id=com.samplestudio.koirealfishlivewallpaper";
    /**
     * Built by concatenation: a semicolon joins the headline to the pitch, and a single space
     * joins the pitch's two pieces, giving one string with no line break.
     */
    public static String shareText = "Hey! Check Out Koi Free Live Wallpaper" + ";" + "Colorful fish and beautiful backgrounds make" + " " + "Koi Live Wallpaper" + " better than the real thing!.";


    /**
     * Returns a new ArrayList each time, so a caller that keeps it owns it. A second call creates
     * new AppEntry objects rather than reusing earlier ones.
     */
    public static List<AppEntry> getApps() {

        // ArrayList keeps insertion order, and the adapter relies on that: grid position n shows
        // and opens the nth entry added below.
        List<AppEntry> result = new ArrayList<>();

        // Each entry is built from a mipmap id, a display name and a store URL. The id must name
        // an image resource because AppAdapter hands the icon to setImageResource.
        result.add(new AppEntry(R.mipmap.logo_marriagephotoframe,"Marriage Photo Frame","https://play.google.com/store/apps/details?id=com.samplestudio.marriagephotoframe"));
        result.add(new AppEntry(R.mipmap.logo_calci,"Citizen Calculator","https://play.google.com/store/apps/details?id=com.samplestudio.citizencalculator"));
        result.add(new AppEntry(R.mipmap.logo_3dcubephotolivewallpaper,"3D Cube Live Wallpaper","https://play.google.com/store/apps/details?id=com.samplestudio.my3dphotocubelivewallpaper"));
        result.add(new AppEntry(R.mipmap.logo_passportsiephotoeditor,"Passport Size Photo Maker","https://play.google.com/store/apps/details?id=com.samplestudio.makemypassportphotosize"));
        result.add(new AppEntry(R.mipmap.logo_ultimatephotomixer,"Ultimate Photo Mixer","https://play.google.com/store/apps/details?id=com.samplestudio.multiplephotoblender"));
        result.add(new AppEntry(R.mipmap.logo_kidsphotoeditor,"Kids Photo Editor","https://play.google.com/store/apps/details?id=com.samplestudio.kidsphotoeditor"));
        result.add(new AppEntry(R.mipmap.logo_autobackgroundchanger,"Auto Background Remover","https://play.google.com/store/apps/details?id=com.samplestudio.backgroundremover"));
        result.add(new AppEntry(R.mipmap.logo_newpaperphotoframe,"News Paper Photo Frame","https://play.google.com/store/apps/details?id=com.samplestudio.newspaperphotoframe"));
        result.add(new AppEntry(R.mipmap.logo_guitarmusic,"Real Guitar Music","https://play.google.com/store/apps/details?id=com.samplestudio.guitarmusic"));
        result.add(new AppEntry(R.mipmap.logo_youmackupphoto,"You Mackup - Face Beauti Photo Editor","https://play.google.com/store/apps/details?id=com.samplestudio.youmakeupselfiecameramakeoverstudio"));
        result.add(new AppEntry(R.mipmap.logo_photocollage,"Unique Photo Collage","https://play.google.com/store/apps/details?id=com.samplestudio.photocollage"));
        result.add(new AppEntry(R.mipmap.logo_internetspeedtest,"Internet Speed Meter","https://play.google.com/store/apps/details?id=com.samplestudio.a4gspeedtest"));
        result.add(new AppEntry(R.mipmap.logo_loanemicalci,"Loan EMI Calculator","https://play.google.com/store/apps/details?id=com.samplestudio.loanemicalculator"));
        result.add(new AppEntry(R.mipmap.logo_magicartphoto,"Magic Lab Photo Effect","https://play.google.com/store/apps/details?id=com.samplestudio.magiclabphotomaker"));
        result.add(new AppEntry(R.mipmap.logo_bokehphotobackground,"Bokeh Blur Photo Effect","https://play.google.com/store/apps/details?id=com.samplestudio.bokehblurbackground"));
        result.add(new AppEntry(R.mipmap.logo_livecricketscore,"Live Cricket Score","https://play.google.com/store/apps/details?id=com.samplestudio.livecricketscore"));
        result.add(new AppEntry(R.mipmap.logo_petroldieselrate,"Petrol Diesel Rate","https://play.google.com/store/apps/details?id=com.samplestudio.fualpriceindia"));
        result.add(new AppEntry(R.mipmap.logo_facebeautiphotoeditor,"Beauti Plus Editor","https://play.google.com/store/apps/details?id=com.samplestudio.beautipluseditor"));
        result.add(new AppEntry(R.mipmap.logo_postermaker,"Poster Banner Maker","https://play.google.com/store/apps/details?id=com.samplestudio.posterbannermaker"));
        result.add(new AppEntry(R.mipmap.logo_manmackup,"Man Mackup Photo Editor","https://play.google.com/store/apps/details?id=com.samplestudio.menmakeup"));
        result.add(new AppEntry(R.mipmap.logo_callrecoder,"Call Recorder","https://play.google.com/store/apps/details?id=com.samplestudio.callrecorder"));
        result.add(new AppEntry(R.mipmap.logo_harmoniumusic,"Harmonium Keyboard","https://play.google.com/store/apps/details?id=com.samplestudio.harmoniummisuc"));
        result.add(new AppEntry(R.mipmap.logo_blendmephotoeditor,"Ultimate Blend Me Photo Editor","https://play.google.com/store/apps/details?id=com.samplestudio.ultimatephotoblender"));
        result.add(new AppEntry(R.mipmap.logo_photoaquariamlivewall,"Photo Aquarium Live Wallpaper","https://play.google.com/store/apps/details?id=com.samplestudio.aquariumphotolivewallpaper"));
        // Nothing checks for repeated names or URLs, so a duplicated line would show the same app
        // twice in the grid.
        result.add(new AppEntry(R.mipmap.logo_godlivewallpaper, "4D God Live Wallpaper", "https://play.google.com/store/apps/details?id=com.samplestudio.godlivewallpaper"));
        result.add(new AppEntry(R.mipmap.logo_hindinameart,"Hindi Name Art","https://play.google.com/store/apps/details?id=com.samplestudio.hindinameart"));
        result.add(new AppEntry(R.mipmap.logo_perfectpiano,"Perfect Piano","https://play.google.com/store/apps/details?id=com.samplestudio.pianoclassic"));
        result.add(new AppEntry(R.mipmap.logo_faceprojectorphotoeditor,"Face Projector Photo Editor","https://play.google.com/store/apps/details?id=com.samplestudio.faceprojector"));
        result.add(new AppEntry(R.mipmap.logo_flashblinkling,"Automatic Flash On Call & SMS","https://play.google.com/store/apps/details?id=com.samplestudio.autoflashoncallsms"));
        result.add(new AppEntry(R.mipmap.logo_3dbirdslivewall,"3D Birds Live Wallpaper","https://play.google.com/store/apps/details?id=com.samplestudio.threedbirdslivewallpaper"));
        result.add(new AppEntry(R.mipmap.logo_3dcubegode,"3D Cube Krishna Live Wallpaper","https://play.google.com/store/apps/details?id=com.samplestudio.threedcubegodlivewall"));
        result.add(new AppEntry(R.mipmap.logo_3dcubeshivawall,"3D Cube Shiva Live Wallpaper","https://play.google.com/store/apps/details?id=com.samplestudio.shivacubelivewall"));
        result.add(new AppEntry(R.mipmap.logo_3dphotoframe,"3D Photo Frame","https://play.google.com/store/apps/details?id=com.samplestudio.threedphotoframe"));
        result.add(new AppEntry(R.mipmap.logo_aquariumlivewall,"Aquarium Live Wallpaper","https://play.google.com/store/apps/details?id=com.samplestudio.aquariumlivewallpaper"));
        result.add(new AppEntry(R.mipmap.logo_bikesphotosuit,"Bike Photo Suit","https://play.google.com/store/apps/details?id=com.samplestudio.girlsbikephotosuit"));
        result.add(new AppEntry(R.mipmap.logo_birthdaycake,"Birthday Cake Photo Frame","https://play.google.com/store/apps/details?id=com.samplestudio.namephotobdaycake"));
        result.add(new AppEntry(R.mipmap.logo_commandophoto,"Commando Photo Suit","https://play.google.com/store/apps/details?id=com.samplestudio.armycommandophoto"));
        result.add(new AppEntry(R.mipmap.logo_cubejesuslivewall,"Jesus 3D Cube Live Wallpaper","https://play.google.com/store/apps/details?id=com.samplestudio.jesuslivewallpaper"));
        result.add(new AppEntry(R.mipmap.logo_currencyphotoframe,"Money Photo Frame","https://play.google.com/store/apps/details?id=com.samplestudio.newmoneyphoto"));
        result.add(new AppEntry(R.mipmap.logo_gardenphoto,"Garden Photo Frame","https://play.google.com/store/apps/details?id=com.samplestudio.gardenphotoframe"));
        result.add(new AppEntry(R.mipmap.logo_jeansphoto,"Girls Jeans Photo Suit","https://play.google.com/store/apps/details?id=com.samplestudio.girlsjeansphoto"));
        result.add(new AppEntry(R.mipmap.logo_krishnalivewall, "Radha Krishna Live Wallpaper", "https://play.google.com/store/apps/details?id=com.samplestudio.radhekrishnalivewall"));
        result.add(new AppEntry(R.mipmap.logo_multiwindow, "Multi Window Launcher", "https://play.google.com/store/apps/details?id=com.samplestudio.multiwindowlauncher"));
        result.add(new AppEntry(R.mipmap.logo_threedphotocollage, "3D Photo Collage Maker", "https://play.google.com/store/apps/details?id=com.samplestudio.threedphotocollage"));
        result.add(new AppEntry(R.mipmap.logo_treephotocollagemaker, "3D Tree Pic Collage Maker", "https://play.google.com/store/apps/details?id=com.samplestudio.treephotocollagemaker"));
        result.add(new AppEntry(R.mipmap.logo_villagephotoframe, "Old Villege Photo Frame", "https://play.google.com/store/apps/details?id=com.samplestudio.oldvillagephoto"));
        // The list always holds exactly the 46 entries added above, with no filtering for apps
        // already installed. To add, remove or reorder grid items, edit the add calls.
        return result;
    }


}
