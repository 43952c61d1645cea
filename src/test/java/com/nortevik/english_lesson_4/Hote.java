/*
 * Gives the Robolectric tests a simulated device. Media sources get empty info so that sounds can
 * play, packages are registered together with a launcher activity, and a click helper finds a view
 * by walking the window's view tree.
 */
package com.nortevik.english_lesson_4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

// What the Android host does for the tests: knows the sounds, installs other apps, finds a view by its text.
class Hote {

    static void sons() {
        // Every data source gets the same empty MediaInfo, so the shadow player accepts any raw
        // resource the activities play.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo());
    }

    static void installer(String nomPackage) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = nomPackage;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // The launcher is named as the package plus ".Main" and given a MAIN/LAUNCHER filter, so
        // lookups for the package's launcher activity find it.
        ComponentName lanceur = new ComponentName(nomPackage, nomPackage + ".Main");
        pm.addActivityIfNotPresent(lanceur);
        IntentFilter filtre = new IntentFilter(Intent.ACTION_MAIN);
        filtre.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(lanceur, filtre);
    }

    static void cliquer(Activity activite, String texte) {
        vue(activite.getWindow().getDecorView(), texte).performClick();
    }

    /**
     * Searches depth first, a parent before its children in child order, and returns the first
     * TextView, buttons included, whose text matches exactly, or null; cliquer then throws
     * NullPointerException when nothing matches.
     */
    private static View vue(View racine, String texte) {
        if (racine instanceof TextView && ((TextView) racine).getText().toString().equals(texte)) {
            return racine;
        }
        if (racine instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) racine).getChildCount(); i++) {
                View trouvee = vue(((ViewGroup) racine).getChildAt(i), texte);
                if (trouvee != null) {
                    return trouvee;
                }
            }
        }
        return null;
    }
}
