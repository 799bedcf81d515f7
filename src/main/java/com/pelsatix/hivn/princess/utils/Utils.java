/*
 * Static helpers for a game: weighted random draws, fixed-width string padding, a scheme for
 * storing numbers in the activity's private preferences, a network time lookup and a day-change
 * check. writeDataInt/writeDataLong add VIRTUAL_NUMBER, scramble the decimal text with VEncrypt
 * and store it as a string; readDataInt/readDataLong strip it with VDecrypt and subtract the
 * offset, so a key must be written and read through the matching pair. isNewDay keeps its per-day
 * counters through those pairs. The two-argument randInt uses the shared static Random, and
 * randLucky also carries state between calls in the static previous flag.
 */
package com.pelsatix.hivn.princess.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import org.andengine.entity.sprite.Sprite;

public final class Utils {
    private static Random rand = new Random();
    public final static float RESOURCE_SCALE = 1f;
    public final static float RESOURCE_SCALE_X = 0.68f;
    public final static float RESOURCE_SCALE_Y = 0.65f;
    public final static float RESOURCE_SCALE_SMALLER = 0.672f;

    private final static int VIRTUAL_NUMBER = 9988;
    private static boolean previous = true;


    /**
     * Inclusive on both ends: for 11..18 the range is 8, nextDouble is in [0,1), so fraction is
     * 0..7 and the result 11..18. Widening to long keeps aEnd - aStart + 1 correct even when it
     * exceeds the int range.
     */
    public static int randInt(int aStart, int aEnd, Random aRandom) {
        if (aStart > aEnd) {
            throw new IllegalArgumentException("Start cannot exceed End.");
        }
        //get the range, casting to long to avoid overflow problems
        long range = (long) aEnd - (long) aStart + 1;
        // compute a fraction of the range, 0 <= frac < range
        long fraction = (long) (range * aRandom.nextDouble());
        return (int) (fraction + aStart);
    }

    /**
     * Java's % keeps the dividend's sign, so a negative remainder is shifted up: mod(-5, 24) gives
     * -5, then 19. For positive y the result lies in [0, y); y of zero throws ArithmeticException.
     */
    public static int mod(int x, int y)
    {
        int result = x % y;
        return result < 0 ? result + y : result;
    }

    /**
     * Draws 0..95; at or below 24 the value just wraps (24 gives 0). Each list below holds
     * two-digit tokens separated by spaces, so for 25..95 contains() matches exactly the listed
     * numbers, and the first list that matches decides the result.
     */
    public static int getNumber2(int times) {
        int number = Utils.randInt(0, 95);
        if (number > 24) {
            String str = number + "";
            String xu = "26 50 74 |27 51 75";
            if (xu.contains(str)) {
                // A 2-in-6 chance (a roll of 1 or 2) keeps the wrapped value once times is 2 or
                // more, e.g. 50 gives 2; otherwise a fresh draw is made through getNumber with
                // times one higher.
                if (times >= 3 && randInt(1, 6) < 3) {
                    return mod(number, 24);
                } else if (times == 2 && randInt(1, 6) < 3) {
                    return mod(number, 24);
                }
                return getNumber(times + 1);
            }

            // x2 con camf
            String camLon = "24 48 72 60 84 81";
            if (camLon.contains(str)) {
                return 11;
            }

            // x2 con nho
            String nhoLon = "30 54 78 66 90 93";
            if (nhoLon.contains(str)) {
                return 17;
            }

            // x2 con tao
            String taoLon = "52 76 58 82 64 88 70 94";
            if (taoLon.contains(str)) {
                return 5;
            }

            String chuongLon = "37 61 85 71 95";
            if (chuongLon.contains(str)) {
                return 1;
            }

            // x2 con dua
            String duaLon = "55 79";
            if (duaLon.contains(str)) {
                return 1;
            }

            String Lon77 = "63 87";
            if (Lon77.contains(str)) {
                return 11;
            }

            String saoLon = "68 92";
            if (saoLon.contains(str)) {
                return 17;
            }

            // 31 39 44
            String sao77Dua = "31 39 44";
            if (sao77Dua.contains(str)) {
                // Splits the three listed numbers between 13 and 0, each about half the time.
                return random(13, 0);
            }
        }
        // Unlisted numbers wrap into 0..23, e.g. 33 gives 9.
        return mod(number, 24);
    }

    /**
     * Follows getNumber2, but the threshold is above 23, so 24 also reaches the lists (and gives
     * 11), and two further lists split their numbers between two outcomes.
     */
    public static int getNumber3(int times) {
        int number = Utils.randInt(0, 95);
        if (number > 23) {
            String str = number + "";
            String xu = "26 50 74 |27 51 75";
            if (xu.contains(str)) {
                if (times >= 3 && randInt(1, 6) < 3) {
                    return mod(number, 24);
                } else if (times == 2 && randInt(1, 6) < 3) {
                    return mod(number, 24);
                }
                return getNumber(times + 1);
            }

            // x2 con camf
            String camLon = "24 48 72 60 84 81";
            if (camLon.contains(str)) {
                return 11;
            }

            // x2 con nho
            String nhoLon = "30 54 78 66 90 93";
            if (nhoLon.contains(str)) {
                return 17;
            }

            // x2 con tao
            String taoLon = "52 76 58 82 64 88 70 94";
            if (taoLon.contains(str)) {
                return 5;
            }

            String chuongLon = "37 61 85 71 95";
            if (chuongLon.contains(str)) {
                return 1;
            }

            // x2 con dua
            String duaLon = "55 79";
            if (duaLon.contains(str)) {
                return 1;
            }

            String Lon77 = "63 87";
            if (Lon77.contains(str)) {
                return 11;
            }

            String saoLon = "68 92";
            if (saoLon.contains(str)) {
                return 17;
            }

            // 31 39 44
            String sao77Dua = "31 39 44";
            if (sao77Dua.contains(str)) {
                return random(11, 14);
            }

            // 57 69
            String hu = "57 69";
            if (hu.contains(str)) {
                return random(17, 19);
            }

        }
        return mod(number, 24);
    }

    /**
     * Only draws above 48 reach the lists, so listed tokens of 48 or less play no part here; 0..48
     * simply wrap, e.g. 37 gives 13.
     */
    public static int getNumber(int times) {
        int number = Utils.randInt(0, 95);
        if (number > 48) {
            String str = number + "";
            String xu = "26 50 74 |27 51 75";
            if (xu.contains(str)) {
                // With times at 0 or 1 neither branch fires and a hit always redraws; at 2 the
                // wrapped value is kept on a 2-in-6 chance, from 3 on a 3-in-6 chance. The
                // recursion ends when a draw avoids these numbers or a chance succeeds.
                if (times >= 3 && randInt(1, 6) < 4) {
                    return mod(number, 24);
                } else if (times == 2 && randInt(1, 6) < 3) {
                    return mod(number, 24);
                }
                return getNumber(times + 1);
            }

            // x2 con camf
            String camLon = "24 48 72 60 84";
            if (camLon.contains(str)) {
                return 11;
            }

            // x2 con nho
            String nhoLon = "30 54 78 66 90";
            if (nhoLon.contains(str)) {
                return 17;
            }

            // x2 con tao
            String taoLon = "52 76 58 82 64 88 70 94";
            if (taoLon.contains(str)) {
                return 5;
            }

            String chuongLon = "37 61 85 71 95";
            if (chuongLon.contains(str)) {
                return 1;
            }

            // x2 con dua
            String duaLon = "55 79";
            if (duaLon.contains(str)) {
                return 1;
            }

            String Lon77 = "63 87";
            if (Lon77.contains(str)) {
                return 11;
            }

            String saoLon = "68 92";
            if (saoLon.contains(str)) {
                return 17;
            }
        }
        return mod(number, 24);
    }

    /**
     * Prepends zeros and then drops as many leading characters as the input has, so the result
     * keeps the last zeros.length() characters: 7 with "000" gives "0007", then "007"; 1234 with
     * "00" gives "34".
     */
    public static String StringLeadingZeros(int input, String zeros) {
        String val = "" + input;
        return (zeros + val).substring(val.length());
    }

    public static String StringLeadingZeros(String input, String zeros) {
        return (zeros + input).substring(input.length());
    }

    /**
     * Draws 11..18. After a true result, true repeats only for 11..13 (3 of 8); after a false
     * result, true comes back for 15..18 (4 of 8). The flag is static, so every caller shares one
     * sequence.
     */
    public static boolean randLucky() {
        int number = Utils.randInt(11, 18, rand);
        if (previous) {
            if (number < 14) {
                previous = true;
            } else {
                previous = false;
            }
        } else {
            if (number > 14) {
                previous = true;
            } else {
                previous = false;
            }
        }
        return previous;
    }

    /**
     * Inclusive range on the shared Random; if max is below min the bound is zero or negative and
     * nextInt throws IllegalArgumentException.
     */
    public static int randInt(int min, int max) {
        return rand.nextInt(max - min + 1) + min;
    }

    public static int random(int number1, int number2) {
        // The roll is even for 0, 2, 4, 6 and 8, giving number1 five times in ten.
        int number = mod(Utils.randInt(0, 9), 2);
        if (number == 0) {
            return number1;
        }
        return number2;
    }

    /**
     * Faces 1 to 3 return at once. Faces 4 and 5 return only when the same face comes up again
     * immediately with times above 1; otherwise the roll recurses with that face recorded.
     * Example: times 1 rolls 4, the call recurses with times 2 and last 4, and a second 4 returns
     * number4.
     */
    public static int random(int number1, int number2, int number3, int number4, int number5, int times, int lastNumber) {
        int number = Utils.randInt(1, 6);
        switch (number) {
            case 1:
                return number1;
            case 2:
                return number2;
            case 3:
                return number3;
            case 4:
                if (times > 1 && lastNumber == 4) {
                    return number4;
                }
                return random(number1, number2, number3, number4, number5, times + 1, 4);
            case 5:
                if (times > 1 && lastNumber == 5) {
                    return number5;
                }
                return random(number1, number2, number3, number4, number5, times + 1, 5);
            case 6:
                // Face 6 yields 0 on a 2-in-3 chance, or at once when the last roll was also 6;
                // otherwise it rerolls with times unchanged.
                int rand = Utils.randInt(1, 3);
                if (rand > 1 || lastNumber == 6) {
                    return 0;
                }
                return random(number1, number2, number3, number4, number5, times, 6);
            default:
                return random(number1, number2, number3, number4, number5, 2, 0);
        }
    }

    /**
     * Fetches and decodes on the calling thread, and any exception, including Android's
     * NetworkOnMainThreadException on the UI thread, yields null; try-with-resources closes the
     * stream.
     */
    public static Drawable LoadImage(String url) {
        if (url == null) return null;
        try (InputStream is = (InputStream) new URL(url).getContent()) {
            return Drawable.createFromStream(is, "src name");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isTransparent(float x, float y) {
        return false;
    }

    /**
     * A new Random is made per call and the 32-character alphabet is sampled with replacement;
     * length 0 gives an empty string.
     */
    public static String getString(int length) {
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUV0123456789".toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }

    public static void setScale(Sprite sprite) {
    }

    public static void log(String msg) {
    }

    public static void log(String tag, String msg) {
    }

    public static long getTime(int timeOut, int defaultValue) {
        SntpClient client = new SntpClient();
        if (client.requestTime("time.nist.gov", timeOut)) {
            // The NTP result is advanced by how far elapsedRealtime has moved past
            // getNtpTimeReference, then shifted by defaultValue. The second server is tried only
            // after the first fails, and 0 is returned when both fail.
            long now = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference();
            now = defaultValue + now;
            return now;
        } else if (client.requestTime("time-nw.nist.gov", timeOut)) {
            long now = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference();
            now = defaultValue + now;
            return now;
        } else {
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Activity activity) {
        return true;
    }

    public static boolean isInternetAvailable() {
        boolean hasInternet = true;
        // A failed name lookup throws and is reported as false.
        try {
            boolean isEmpty = InetAddress.getByName("www.google.com").equals("");
            hasInternet = !isEmpty;
        } catch (Exception e) {
            hasInternet = false;
        }
        return hasInternet;
    }

    public static void writeDataLong(Activity a, String key, long value) {
        // Example: 5 becomes "9993" and, after VEncrypt, a 16-character string; commit() writes
        // synchronously before returning.
        long v = value + VIRTUAL_NUMBER;
        String result = "" + v;
        result = Utils.VEncrypt(result);
        SharedPreferences sharedPref = a.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, result);
        editor.commit();
    }

    public static void writeDataInt(Activity a, String key, int value) {
        int v = value + VIRTUAL_NUMBER;
        String result = "" + v;
        result = Utils.VEncrypt(result);
        SharedPreferences sharedPref = a.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, result);
        editor.commit();
    }

    public static void writeDataString(Activity a, String key, String value) {
        SharedPreferences sharedPref = a.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void writeScore(Activity a, String key, int value) {
        // Stored as plain decimal text with no offset or VEncrypt, so it must be read back through
        // getDataString and parsed; readDataInt would strip and offset it as if it had been
        // encoded.
        String result = "" + value;
        SharedPreferences sharedPref = a.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, result);
        editor.commit();
    }

    public static long readDataLong(Activity a, String key, long defaultValue) {
        SharedPreferences sharedPref = a.getPreferences(Context.MODE_PRIVATE);
        String storedValue = sharedPref.getString(key, null);
        // A missing key returns the default; a stored value that does not decode to digits makes
        // the parse throw NumberFormatException to the caller.
        if (storedValue == null) return defaultValue;
        storedValue = Utils.VDecrypt(storedValue);
        return Long.parseLong(storedValue) - VIRTUAL_NUMBER;
    }

    public static int readDataInt(Activity a, String key, int defaultValue) {
        SharedPreferences sharedPref = a.getPreferences(Context.MODE_PRIVATE);
        String storedValue = sharedPref.getString(key, null);
        if (storedValue == null) return defaultValue;
        storedValue = Utils.VDecrypt(storedValue);
        return Integer.parseInt(storedValue) - VIRTUAL_NUMBER;
    }

    public static String getDataString(Activity a, String key) {
        SharedPreferences sharedPref = a.getPreferences(Context.MODE_PRIVATE);
        return sharedPref.getString(key, null);
    }

    public static void writeVirtualData(Activity a) {
        SharedPreferences sharedPref = a.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Each put is committed one at a time; "MJUSI" is written twice, so the later value is the
        // one left stored.
        editor.putString("MJUSI", "234D88SJDF7345JSDD9DKRE820M4JD894J092KS8");
        editor.commit();

        editor.putString("SMNDI", "M13J539DJEW8GUDNS9REJW84JDU60284J4389DUXN");
        editor.commit();

        editor.putString("WUISB", "84UNDX8364950FJEDU23847569FJEYUWEHXDMD94JF783J");
        editor.commit();

        editor.putString("MUDOS", "389578345893758SHDFHJSFDG88YDYR47FS74HJE84J38SJ");
        editor.commit();

        editor.putString("S9Y73", "238FDJ834FDUOW95ITR78I65JDNUC8DNSMJD94375JD89");
        editor.commit();

        editor.putString("QWSIO", "2390237JDFYHXDFY74367JD73J9DJ438FD4JDF73JH");
        editor.commit();

        editor.putString("ZMDOI", "1N2N1N2J1K4J546J469DFJ474J328DJ239101J347693");
        editor.commit();

        editor.putString("A6S4H", "282J621H430DJ209SMZBAQP8SDMVBM154BG7FD84");
        editor.commit();

        editor.putString("MJISO", "D9WEJ1014MC9SANM8472HD920JSD83N5BD823J");
        editor.commit();

        editor.putString("KJHGS", "281DMEWJFD90284735N54689DJMX092JMXD8431JC0S");
        editor.commit();

        editor.putString("MJUSI", "2187FMNV9SD0SJSKSDUIWE782467240985214JK");
        editor.commit();

        editor.putString("TSEWR", "21N3J30XD821H8VXCJS982J24823HJGD78121J08549");
        editor.commit();

        editor.putString("VJUSI", "23487239743892758943104389497893489534959834");
        editor.commit();

        editor.putString("NJUSI", "WIUROIWEUOJKXJVXNBSJKFDSOIUIWORUOWERUOIWEUR");
        editor.commit();
    }

    /**
     * True only when "KJHGS" holds a non-empty value that differs from the one writeVirtualData
     * stores and RootHelper.isDeviceRooted() also reports true; a missing key or the expected
     * value gives false.
     */
    public static boolean checkSharedPreferenceChanged(Activity a) {
        SharedPreferences sharedPref = a.getPreferences(Context.MODE_PRIVATE);
        String value = sharedPref.getString("KJHGS", null);
        if (value == null || value.isEmpty()) {
            return false;
        } else {
            if (value.equals("281DMEWJFD90284735N54689DJMX092JMXD8431JC0S")) {
                return false;
            }
            if (RootHelper.isDeviceRooted()) {
                return true;
            }
            return false;
        }
    }

    // Interleaves each character with a random one and pads both ends with random text of the input's length
    private static String VEncrypt(String input) {
        String temp = Utils.getString(input.length());

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            text.append(input.charAt(i));
            text.append(temp.charAt(i));
        }
        // The output is four times the input length: n pad characters, 2n interleaved characters
        // and n more pad, e.g. "12" becomes 2 + 4 + 2 = 8 characters.
        return Utils.getString(input.length()) + text.toString() + Utils.getString(input.length());
    }

    // Strips the padding added by VEncrypt and keeps every other character
    private static String VDecrypt(String currentString) {
        // A quarter of the length is the padding on each side, as VEncrypt builds 4n characters;
        // e.g. 16 characters lose 4 at each end, and the even positions of the remaining 8 are the
        // original 4. Input not built by VEncrypt decodes to something else.
        int subLength = currentString.length() / 4;
        currentString = currentString.substring(subLength, currentString.length() - subLength);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < currentString.length(); i++) {
            if (i % 2 == 0) text.append(currentString.charAt(i));
        }
        return text.toString();
    }

    /**
     * Only DAY_OF_WEEK (1..7) is stored under "KNDCH", and its default 0 matches no weekday, so
     * the first call returns true. On a change the "ADCLD" counter is reset and "TTDPG" is
     * incremented; any exception, such as a stored value that fails to parse, returns false and
     * stops any later writes.
     */
    public static boolean isNewDay(Activity a) {
        try {
            Calendar calendar = Calendar.getInstance();
            int d = calendar.get(Calendar.DAY_OF_WEEK);
            int lastDayBack = Utils.readDataInt(a, "KNDCH", 0);
            if (lastDayBack != d) {
                Utils.writeDataInt(a, "KNDCH", d);
                Utils.writeDataInt(a, "ADCLD", 0);
                int t = Utils.readDataInt(a, "TTDPG", 0);
                Utils.writeDataInt(a, "TTDPG", t + 1);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isVietnamese() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Matches on the language code of the default locale, as returned by getLanguage().
        if (language.contains("vi")) {
            return true;
        }
        return false;
    }
}
