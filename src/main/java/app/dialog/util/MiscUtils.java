/*
 * Static helpers shared by the dialog code: ad-configuration strings, short sound effects, mm:ss
 * formatting and trimming a string's outer characters. Both sound methods read the "sound_switch"
 * preference through PrefsUtil, which defaults to off, and build a MediaPlayer from a raw resource
 * of the App instance; releaseSounds handles players that are kept elsewhere.
 */
package app.dialog.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;

import java.io.IOException;

public class MiscUtils {
    public static void showMessage(Context context, String message) {
    }
    public static String getAdIds(){
        // Reads the "adJson" entry of BFYConfig's extra parameters, or an empty string when that
        // entry is absent.
        return  BFYConfig.getOtherParamsForKey("adJson", "");
    }
    public static String getAdJson(){
        // Returns fixed JSON text whose keys name gdt and tt ids for the app, splash, video,
        // banner, insert and native slots.
        return "{\n\"gdt_id\":\"YOUR_GDT_APP_ID\",\n\"gdt_splash_id\":\"YOUR_GDT_SPLASH_ID\",\n\"gdt_video_id\":\"YOUR_GDT_VIDEO_ID\",\n\"gdt_banner_id\":\"YOUR_GDT_BANNER_ID\",\n\"gdt_insert_id\":\"YOUR_GDT_INSERT_ID\",\n\"gdt_native_id\":\"\",\n\"tt_id\":\"YOUR_TT_APP_ID\",\n\"tt_splash_id\":\"YOUR_TT_SPLASH_ID\",\n\"tt_video_id\":\"YOUR_TT_VIDEO_ID\",\n\"tt_banner_id\":\"YOUR_TT_BANNER_ID\",\n\"tt_insert_id\":\"YOUR_TT_INSERT_ID\",\n\"tt_native_id\":\"\"\n}";
    }


    //播放点击的声音
    public static void playClickSound() {
        // Off unless the preference has been set to true; while it is off no player is created.
        boolean sound_switch= PrefsUtil.getBoolean("sound_switch",false);
        if(sound_switch){
            // A new player is made per call and released when it has played.
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            try {
                AssetFileDescriptor afd = App.getInstance().getResources().openRawResourceFd(R.raw.click);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor is closed as soon as the player has its data source; prepare()
                // then loads synchronously before start().
                afd.close();
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.start();//播放声音
        }

    }

    /**
     * Releases sound players that are replaced or left behind; one still playing, such as the click
     * of the button that restarts a level, is released when it ends.
     */
    public static void releaseSounds(MediaPlayer... players) {
        for (MediaPlayer player : players) {
            // Null entries are skipped. A playing player gets a completion listener that releases
            // it and replaces any listener it had; a stopped one is released at once.
            if (player != null && player.isPlaying()) {
                player.setOnCompletionListener(MediaPlayer::release);
            } else if (player != null) {
                player.release();
            }
        }
    }

    //通关音效
    public static  void playVictorySound(){
        // Same steps as playClickSound, with the level_victory resource.
        boolean sound_switch= PrefsUtil.getBoolean("sound_switch",false);
        if(sound_switch){
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            try {
                AssetFileDescriptor afd = App.getInstance().getResources().openRawResourceFd(R.raw.level_victory);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.start();//播放声音
        }
    }
    public static String formatDuration(long durationSeconds) {
        // Minutes do not wrap at an hour: 3725 seconds gives 62 and 5, formatted as "62:05", while
        // 125 gives "02:05".
        int minutes = (int) (durationSeconds / 60);
        int seconds = (int) (durationSeconds % 60);
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Drops the first and last character, e.g. "[abc]" gives "abc" and "a" gives "". Returns null
     * for null or empty input.
     */
    public static String stripWrapper(String s){
        // The first substring removes the last character, and Math.min keeps the start index
        // inside that shorter string. So "ab" becomes "a" and then substring(1) gives "", while
        // "a" becomes "" and then substring(0) gives "".
        return s == null || s.isEmpty() ? null : s.substring(0, s.length() - 1).substring(Math.min(1, s.length() - 1));
    }
}
