/*
 * Turns Base64 text into UI images and a font byte array, taking the text either from string
 * literals in the code or from keyed entries in a bundled JSON asset. The getters with no Context
 * pass a fixed literal straight to decodeBitmap or decodeDrawable. The getters that take a Context
 * call readImageJson to load the asset, parse it with JSONObject, read one key and then decode
 * that value. Nothing is cached or shared between calls, so each asset-backed getter reads and
 * parses the whole file again. Decoding failures in the image helpers are logged and returned as
 * null, while getFontFileBytes hands its decoded bytes back without that guard.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only static members and no fields, so callers use it without an instance and calls cannot affect
 * one another through shared state.
 */
public class ImageUtils {

    /**
     * Needs no Context because the image data is an inline literal; if that literal cannot be
     * decoded, the caller gets null rather than an exception.
     */
    public static Bitmap getPlaceholderBitmap() {
          return decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAABQAAAAnCAYAAAAPZ2gOAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyJpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMy1jMDExIDY2LjE0NTY2MSwgMjAxMi8wMi8wNi0xNDo1NjoyNyAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNiAoV2luZG93cykiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6MjM1NTBFNDExRkVBMTFFNTlDQjZCNUE3NEIzMTZCQ0MiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6MjM1NTBFNDIxRkVBMTFFNTlDQjZCNUE3NEIzMTZCQ0MiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDoyMzU1MEUzRjFGRUExMUU1OUNCNkI1QTc0QjMxNkJDQyIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDoyMzU1MEU0MDFGRUExMUU1OUNCNkI1QTc0QjMxNkJDQyIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/Pl398NEAAAFDSURBVHjarNYxCsIwFAbgnECd3HRyEMTRqYOrODkIgoKOIg6CODkpiEVwELQ9gzcQN4/h7uzgCWICLWjN3+a9GHhF2vgR2vxJhJRSONZG1VPVVlXJFfPld9u6YGv5265cbCHNrcPBJgDTIxZUbAgwP+5DwdoAO3z2s8U8gB2TfW2wKsACU/8srKAqNGD6Xp4DhmB0FfSfNOwIMC9tEOjBAWCtrHduurkDWN9mRtjkU0bpEFRwCbA5JU3xjynAVtSs60svK59U8GbA9tx1Ul9eCeyCUmALnkC02GDNdiWhfOWWzVpHnYeDf3xt0n7BAUWUDFNbckGnTFNOBXEbcUERJca4oXNB8sptOx0CgNa5YC5l9ytyQF1lMMqQC+pqZOWes6Kk5p57PuyiNLmcYMcG8OF6xk7m/uwK6pqpumtMVfMtwADDCO7ymD9YBgAAAABJRU5ErkJggg==");
    }

    /**
     * Follows the same asset lookup as getBitmapCardBitmap and getLogoBitmap: read the JSON file,
     * take one key, decode it. The key here is "GridCardXXHDPI", so this getter returns that
     * single stored variant whatever the device density.
     */
    public static Bitmap getGridCardBitmap(Context context) {
        // Starts as an empty string so that a failed lookup still leaves a non-null value to hand
        // to decodeBitmap below.
        String value = "";
        try {
            // Parses the full asset text on every call; a caller drawing many grid cards repeats
            // the file read and the parse each time.
            JSONObject imageJson = new JSONObject(readImageJson(context));
            // getString throws JSONException when the key is absent, and that exception is
            // swallowed by the empty catch, so value keeps its initial contents.
            value = imageJson.getString("GridCardXXHDPI");
        }
        catch (JSONException ignored) {}

        // Reached on both success and failure of the lookup, so any problem with the stored entry
        // shows up only as decodeBitmap's logged error and a null result.
        return decodeBitmap(value);
    }

    /**
     * Shared decoder for every Bitmap getter. It turns Base64 text into bytes and then into a
     * Bitmap, and returns null instead of throwing. The catch covers a malformed Base64 string and
     * also a null argument.
     */
    private static Bitmap decodeBitmap(String image64e) {
        Bitmap bitmap = null;
        try {
            // As a sizing example, every 4 Base64 characters decode to 3 bytes, so a 400-character
            // string with no padding gives a 300-byte array.
            byte[] decodedString = Base64.decode(image64e, Base64.DEFAULT);
            // Offset 0 and the full array length make BitmapFactory read every decoded byte. When
            // the bytes are not a recognised image format, it returns null without throwing, so a
            // null result can come either from here or from the catch block.
            bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            // The logged text names the method getBitmapFromString, not decodeBitmap, so search
            // logs for that string. Only the exception text is logged, not the input.
            Logger.logError("Error Occured in ISDKImageUtils::getBitmapFromString : ", e.toString());
        }
        // Null here means either decoding failed or the bytes were not an image. Callers of the
        // public getters have to be ready for null.
        return bitmap;
    }

    /**
     * Does the same work as decodeBitmap, then wraps the Bitmap in a BitmapDrawable that uses the
     * Context's resources so the drawable scales by the display metrics. Any exception, including
     * one from a null Context, leaves drawable null.
     */
    private static Drawable decodeDrawable(Context context, String image64e) {
        Drawable drawable = null;
        try {
            // Decodes the string again on every call; nothing is shared with decodeBitmap, so the
            // two helpers have to be changed together if the decoding steps change.
            byte[] decodedString = Base64.decode(image64e, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            // No null check on the bitmap before it is wrapped, so when BitmapFactory cannot read
            // the bytes, this line still runs with whatever it returned.
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            // The logged tag names getDrawableFromString, which tells these log entries apart from
            // the Bitmap helper's entries.
            Logger.logError("Error Occured in ISDKImageUtils::getDrawableFromString : ", e.toString());
        }
        return drawable;
    }

    /**
     * Decodes its own inline literal on each call; a caller that redraws often decodes the image
     * again every time.
     */
    public static Bitmap getEmptyStateBitmap() {
          return decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAACwAAAAsCAYAAAAehFoBAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAAJfSURBVFhH1Vk7UsMwEHUaGm7BDeLQUoahpUjBDGVsYDhADkCTI3CD1NScIl0OQUWVDvatlI/lTWxJK2f0Zh7JRLL2WexPdhGD6fT5uhjXD0VZLYuy/qLPDfGnmFRbJr7zbzy2xFy+ZmCMjMh6ZYTVf37EjdC1WANrJUU5fySj67aIYK55TXXcvt3QrnwLBnWItWFDBZOXJ1rwVzSkSbZBtiIwokD5EBdPSdgM8G0SW3+KCw5B2PYSjRQkLTQkoaEX4EfSAhdhl0+bbJA+wPoSWs5mj5SpK5TQJMIUBfmiS1MoLiMa0Kxg2lyzxj1Q1+WJQ3FhKY0Zmt7DghsZYdIgPMoE50RDI8DtXlDXpUEnbZ3d5WprWtOLuAM2yBFb1u/y3COyWwxe1dAPO1HfRyzI1Q+nAWkwCSPEgtBKqjfioDpJbCPSCV2ZwSW00h86gwmDqsTOVvdWpoGvWBBaTQAIg1pEP1DO76xMg+A+m7R6C4axvoGqKhaEYD+XWFizdF1Hgy+LjctI7BI+QdeM8NOnEm4LX8d2HoDjVnz6NEHnk9YQPI1dg+hmWccutMQqHbdsWvO7c3H37E2nFAty4QgpzY6w2Wx2RcJWScWC0Brc/LDok8eXtqtEc9f8AKGLy6ITiCVizT1iOjZE7kF0GrGgU9bjjkg70do+e6BzRAIyO4QaZHXMB8y/NaMHKUBWj6p20Kj7seSq1h/6VcqHsN3KCt0g0fk80D4AfjREILKNvj7bBZM9MnkpcwxTXDJ47dVERi8WHXC7x+IpBaGJR0+BDo5vBMLoO//GYwqvboviH8K4EKpm6ukQAAAAAElFTkSuQmCC");
    }

    /**
     * Same flow as getGridCardBitmap, but it reads the "BitmapCardHDPI" entry. A missing key or
     * malformed JSON ends in a null Bitmap rather than an exception.
     */
    public static Bitmap getBitmapCardBitmap(Context context) {
        String value = "";
        try {
            JSONObject imageJson = new JSONObject(readImageJson(context));
            // The key must match the asset exactly, including case. If the entry is renamed in the
            // JSON file, this getter quietly falls back to the empty value.
            value = imageJson.getString("BitmapCardHDPI");
        }
        catch (JSONException ignored) {}

        return decodeBitmap(value);
    }

    /**
     * Returns a Bitmap decoded from a literal that differs from the one in getCardIconDrawable, so
     * the Bitmap and Drawable card icons are not the same image data.
     */
    public static Bitmap getCardIconBitmap() {
         return decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAACwAAAArCAYAAAADgWq5AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAAJ5SURBVFhH1Zk9bsJAEIWhSZMuZfocIgdAoqJAooiUCgS0pKbnBClyA3pazkDHNdJQpUveZ2atZQ3B+Ad7nzRgz87OPK93Z3/cKYNe7/1xNpv1JavpdLrR/17yresfhGt0VraS9Klj1e+GLoElayP1e4tYnbWkj6+jy5qgIEMF3LngZcV8Dc19dZjP5y9yvPWDOSGoZCkZYDeZTJ5Go9EDwjU6yszm0sNusbNw5SBHb3J4CAIcIDAej5/NLDeoQ91zPollZoVAX2Wg+E5p0Q9az2wKg8GHr9C/ZKXim/t2V84+A0dkgFcrrwz4NN9+rC8V5SetCmHLrqWuc0TzNskcfkxa+jqsz/oVedq7IHyrV/s0I1WG/mCgZe8KYnrxGYiXs4cM/NS1l6rexH4edA+/T29NfwoVDD0jpPIBlhfEDrhkJheyQprUSTembwxByjt921KwNnCFhyrybFnAAS4eL9YeR+gm7eh6sqWpGwdcHC84JkqbcdJVV5Hpti7AxfGCY7I01U3aHaTcmW1rACfHD64QTmc1XoHZtQZwcvzgioLdgCM8MLvWAE4evw0tnCbpf2eVhmCzr2vhPYTZdyUKFtxm1xrAyfGDK02eZog25N8Qlo8TfnCNj7Au4uoS+olr0JEqnELXUaS1uCYO/cQ1NUe3+AFSxLO8BLqJawEvnGz89GSNb5HEY+H4SLIbYimj2oQmUEE823xgs0o8BylABvEcVTnI+NxhYK0gRhAz32GgIa7jVsPZA23Jooo8bXnWT11OCh1op7A+nTneZxYqMo1Tx2awjM/cffYaGKlyGMdHGR9yzOQS9rfCYg9Q/WevAPTthj4sdjp/QCS71sVJiRUAAAAASUVORK5CYII=");
    }

    /**
     * The only public getter that returns a Drawable. The Context is used only for its Resources,
     * not to read the asset, and a null Context makes decodeDrawable return null.
     */
    public static Drawable getCardIconDrawable(Context context) {
        return decodeDrawable(context,"iVBORw0KGgoAAAANSUhEUgAAAEEAAAA5CAYAAABphkbpAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyJpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMy1jMDExIDY2LjE0NTY2MSwgMjAxMi8wMi8wNi0xNDo1NjoyNyAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNiAoV2luZG93cykiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6RkI5MkM4QzJDQzcwMTFFNDlFMTVDMkI3NUFCRUU0QzEiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6RkI5MkM4QzNDQzcwMTFFNDlFMTVDMkI3NUFCRUU0QzEiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDpGQjkyQzhDMENDNzAxMUU0OUUxNUMyQjc1QUJFRTRDMSIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDpGQjkyQzhDMUNDNzAxMUU0OUUxNUMyQjc1QUJFRTRDMSIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PmBW6MsAAAIUSURBVHja7JpLKERhGIbPGPeNhSyUolhYsJudhXHLpURuJbdiY82OrNiztpNCKCLlmrKeoiQkt1wjycZCabx/vVOTSMYY54z3q6dzOs38c84z3/m/7z8zLr/fb/33iLEUkiAJkiAJkiAJkiAJkiAJkiAJkiAJkiAJkiAJIUZsOAbxeDwp2EyBPrAdoXP38vMafT7fkx0yYRZUgBWQFwEBxWAJlIFJu9wOg+AZpIFVkPOLAkrBIkgGD6DfLhK2QC14AelgE2T9goBysEAB9xSybRcJJtZAA0VkgHVuwxXmdpsHSRRQAnbsWB1MmraCV5BNMWlhGLeKAhLBHSgCu3YukTOgC5iftnLBBkj9wXjVYA4kgFtWhT0n9AljoJsi8sEySAlhnBpWnnhwwwzYd1KzNAp6Aq0ES1ryN95fD6Yp4IoCDpzYMY6AAe4XBJW2r6KB9d8IuKSAQye3zUMk0OQE0vuzaKKAOHDBOeAoGtYOJhuGuV/Ji3R/8LpmMMF2/hwUguNoWkD1cp4wUQfG34loCTp2xgw4jbZVpJ8VYyzoWzdSXKCdx42AEwo4c9Qq8psiutj1mXu/E2Tyot1M/SLOBVH9PMF0k22sFBbbXzcnP2+kBfzlQxWzvuhgB2ix/HlZDq3/IsHEI1N/k9vrvzoRl/69pmeMkiAJkiAJkiAJkiAJkiAJkiAJkiAJkiAJkhBqvAkwAIcsYywpRuUdAAAAAElFTkSuQmCC");
    }

    /**
     * Like the other literal getters, it needs no Context and can be called before any asset
     * access. A bad literal gives a null result.
     */
    public static Bitmap getErrorBitmap() {
          return decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAAFgAAABYCAYAAABxlTA0AAAABGdBTUEAALGPC/xhBQAAAAlwSFlzAAAOwwAADsMBx2+oZAAAC0JJREFUeF7tXW2oHFcZnr1Kq9b+KK3FKESxIljbmzsze6sUSwulIVQoFHsrSqo22ZnZ248f2mKIoBetirQ/lKQ/RCQ/TKAfEqHQP2q1Nq0VQYppCKZisK0xkLaWpCXcGIvX53nOnJnd2bm7e/fuzs7unRce7t3dM+e877PPnDnnzHtmnXHYypIzc9NN2y+6eL7xCccNtzlesAj8ENjneOET+Pu84wbHHLdxAnjD8RpvO37jnFNvnNdfvub7+hzlWN4ch+NVzyLrZf1sh+3FTU+pfeZr70XQmwAPhNwy4+1crPmN79S8xl68tx94EngWeAEgYa+i3OvAGZB4Fq9BavBf4J347zm9r89RjuXNcTye9bC+/ayf7bA9tov3PGCT/Jkiqznujo9IqW64C0p7xPGDo1KiH66MHmwH7bFdti8/4A/9mlib3X4Rgtvs+NENCCyEanjaPgo8h9fHHb95xpm/a8W55p4VZ/7uFaeO/+uLQNPAjzLIIy5Txh6relAf61X9+J/tsV21Lz/gD/yif/ST/k6UbYk+in7yVgSxFwEcBk6npGSJKhJJ+/TnsPyjn/S39Hb90rudTy9+EkF8EY5/Dyo5CODUDM5CWf+ToqimRKHZ4EeJWOFsX2cM/KFfxj/4CX/pN/1nHKWzbfdeiFPzY44b3QNnfwOnTyowkZkNtkSw/tFf+k3/GQfjKYX54fsMsc3P4+LxEK7UT8PZU3D8vFEr+sOxdwurgaqGf+asOi+/6b/iQDyMi/GN1bzgCp1abvg48FZ5yewX8J9xMB51dYhvLDa7/XJnLrgWDtwPx57AVfofjs+rt/o342huAGUF1Qy/6T/jUDyauNyvOBlvgVaLyX0A+JMcVFeQdXqCYeNhfIyT8RYybt4SfRgNbgU4rgW5zTfMlRnIOjnJSGJCfIZkxrtV8Y/QamrEC3+Cv5iJwZFpU24WqZI5E2TcW8XD0G3uzg9gQH4drrIPGnKjt9X4RiBYMSJexq34wQP5GKqxUp4mfvDnpOGsM9OMJF7Er+4CfAzFPo4Bt4ZiwTdUeT06nX6rGSemGTZmxi+RgQ/yQn7WZRpsYzyooRgamraL2VqRxg8+wAv5Gdg4XZxr3KZBt4dxIb/BimCjZPJBXsjPQNNqLnhoCsxpI2doG6xL6AnwYWZ8D4mnNS8QecHVZuEmekqznI2u3CzEB3ghP+IJfK3JNA/XqtgpVVj2VbGika7CnRJP5Ksvo9S1WB5xGmyWHIVJW1sYNVr40FIn+CJvPbsK3j7RnYjgoA6uuobusPxo0R68kb+u5oY3QvJ78Y28qNNgoxBc53WGo6QYfJ1XLgvyQ57IF3kjf12shkIhDjyMb+SsqaTqGroj5sfwxXt8oXjstKUZ3crWdDjEbG2DXNSoQKPCl/H6EAj6tf7ytVVz3nFZGL5Oiz+lBIDPNmMyhsmweVQH8MZgtpJphCVQI4Fwl1PXGczcDb7un2DLF/kzPG6KmY3NW/TxwS6M6Q5J9tPe97Yrl8sA94oDThr41wvui0n+l8r3OqPFF3gjf0quQR1tprSi8BHguA6Y9i4iFVD+mgIJopLZXah8DyVbvpTcwgwi8GmNiXHK3TLpRcvmoCm9uKXKfQWvQW4QmanuV94T02GM+RHsLrzgV8lx2braYC925C84Sj6ThENmHzJBTjlcPSuacPRSrrW1KthC9TfOkU/yqrqY4lnzgj0qcM2UXtxI0DxO43rUXbnX7rgY6r4KZb4ONa49gSbmj3yS11mRbK56+1VgWkcPIkhZlr+UclfLdyC5Xng3Pn9Kx631jE5HE/vF62zT5RCNyc9PmgJT1kWkyv07yH3MqQc7pNxsfrBV7hxHDyC33jxpju2za7Cw/Jn8ZPAa3U6CeUv6WX0wbbeCSK5R7mNd1wrWq1wLy59JAievu0kw0+5fMAX67GvKDqtcn8NOkftV/L/ZuXLpgphSY7nKBbkDExzzZzLt96HePSAYnT7T71sLTDqKVq5FSvAxwyvGxHjxPPCqKTDh49+kzw3/BnIPoM+9A+9v7rj7e/XiJRqKubo7vH7lWlj+zJ4RbuR5mrO4Y8DrptCkE5wo90D+mkBsg45zeyLmz2zgIa9HQLC2Qp1pKzBpkPpAUr35EsjlrqUvidzsHQarXC/8Jo47hIvSqaEoN0FCMHdHnXDmGq+QYO43m+z131S5JHcrCPtgTGm7jUy5FpZgbjETr6+h0Qbzrv7TWXgYQIPKiIkx7C+Qu4l8kOsFfwXB+5z5xu0iN6tc5pKZlNtv4zgoN4Jy4c/QCY5BPsVr44yjb56b+/IKlh4g1+Qn/BTBXOfM33FpTGm7FZ3PLD51Ri1jqMLtqcE7uQUHRaKO5gkF5TWeQxvMbTuZqjnnuH6RKLd5NCb31pjc9ts1fniZyHUb3zXkRv8eqXITgE/yWoeSR6JgS6AXPAM8gE6fwyHObEB0y+cDo6TKtWhT8DD74HSgzVWo3wK7FOTcnVeKCLfxA3w2eH5xv8qdbV6u9hJyodxB2hsUbX3wMEcR6anHq3TnrZN1Z8j3qVxD7hjymfNGEcMcB9vxpBcdBDqnqO6OD4lkN/hRTDKUDNK6TtE5ErHKjQ7j2IeBW/KVu90o19/5fUNu9Gahyk0IbhsHD3EmlxDcNdNlgL0eVrkgt950nevven9cV6uh3nEp1yIhuGUmN8y1iKQPDl9CsD8HMC7NUVqq5IdR9jgcW+5UMpUbE+QGL6qsH92cS67d/eQHD8bkFqzcGLlrEaNYTVNfzKsoBv+r95U1OLDK3eyWL9r0ZT/GZ66WFzutPLufEoGBz5bVtOGvB2t+z7riqz2JzCOHXQg/c4OfwZl/oo/F2BHHpbde/iJy3Z3bcpXb0aePefdTSnDrevAo72igwX76zrnoNvONByd0HB2dJOVa2PYzdzRGd08uufqHqRJzyLrQC66YqYdfqPnhAZQ9ji/kjyrv77w5l9yyKdcivci33JMb6V3l/vvShYWFC2b86MsgGH1ytFvlPrt4Sfxxq5VPuRZ5d5ULyYtIT51YyeGNudngWxqfgipx4Wv4+hKWMlmKeriS+myMPqTct0qhXIu8vIhiMnsySmb/pMSPXin3bdZl1FESiL9MZk8xuWmsD1CfjNcexqokeUt0Q8ed3jyzow11CyS3iXEzlVsWgmO+8nLTZIUpYyAll1+51h/6Rz/pb5vpDmtYQH5wrOTkahv+AWPFb2nFLU/JHcrNm/GVAIoHca2aH1x4hnusZJ5SnLOTZCq5neTyK9ciHT2skuFe+B6NWMlmjLyMdp8RyW5YdxYefxccvhTvcSi215BbUuVaGL+67NEwhvFl0buMOpR8n5TsBZ/DexznHtHnZRmGdcD633OXUWyF75OzSgak5PD3pv3gFwAnEW+WWrnkh771uU/OXFS4jlvt9OwPycW6352eHC6Nba8y2qDDyRNZ2S0U0e4gaPFrTXuVrVW77bvD8rHm3fbWqudFdIf4AC8DPy+CUufVvHriySoAH+bu9oBPPKFVz+zpBOMnD+t+Zo81fjvsX8x204rgNP7u++z6tuq5aQY25qE/N83a2PMNxowk3niZlXwM1apnV4742ZXGynsvbFSw8TFeE/eInr5qrXp+8EifH2ytegL2yK16hntBpiEcxoMcdGvGN2nEZgH/zQxtzL9CYK36HY2CjNNFEc2FjwEeZDEupKtiJf0lmFbjgkf1W0YFmRbteWckrH6NayRW/Z5coVb9IuLIrfpNz2KNiXHMPmSKpxRlksDZjVS/SjtU415iJinPhQsgZTewx5zKwe+AI5hFvQwSX8P7mMQEy9r7y798zff1OcqxvFKseDzqYX2sl/WP1Rzn//ejr/1Q+8fqAAAAAElFTkSuQmCC");
    }

    /**
     * Loads the "FontFile" entry from the same JSON asset as the images and returns raw bytes,
     * leaving the caller to turn them into a usable font.
     */
    public static byte[] getFontFileBytes(Context context) {
        String value = "";
        try {
            JSONObject imageJson = new JSONObject(readImageJson(context));
            // A missing "FontFile" key is swallowed by the catch just like in the image getters,
            // and value keeps its initial contents.
            value = imageJson.getString("FontFile");
        }
        catch (JSONException ignored) {}

        // Unlike decodeBitmap, this decode sits outside any try block, so an
        // IllegalArgumentException from malformed Base64 reaches the caller instead of being
        // logged.
        return Base64.decode(value, Base64.DEFAULT);
    }

    /**
     * Decodes a fixed literal through decodeBitmap, so its failure handling matches the other
     * literal getters: log and return null.
     */
    public static Bitmap getCloseIconBitmap() {
         return decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAAFgAAABWCAYAAABLn1FEAAAABGdBTUEAALGPC/xhBQAAAAlwSFlzAAAOwwAADsMBx2+oZAAACvxJREFUeF7tnVuMVVcZx6FajVSjrVe0YpTQPpjYywTTRhKjBUJSMw/ESdSQAMMAw10elCZtJLYIhkSSVkh8QPpAb6FJk2pSHyrQNPWpsdpAYx8spjWaYNMbU0spGPz9Dt86LPYcZs45M2eYM7P+yX/25ay91vf999rrttfaM+MK4apFi5ZdMzAwcMOaNWuWwEG4c/Xq1Qfg7+BzHB+Hr8E3OH6XsO/DM2499nz8ftzwcd0BjndC41ti/KZjeheSnaLYunXrx3B+NrwV9q5atWpdf//AzxHg1xwfRIzfw2fZfwG+DF+FJzn3Ntv34Bl4Fp6Lrcfvxe8noeG97gXjMT72Dxq/6Zgex73Q9GdrT5g2JTCzv7//KzhtTt0GH8XJl8yJ7J/vNCPHv8T+o9D0l2iPdl0wrwuxbNmya3BkzsqVK79N7sHHgV04+Rjn/gRfGRwcfGf9+vXnN27c2DQ3bdpUZ6PfL0fTMT3TNX3t0B7t0j7t1N4wvTuAA1/F8KU4cz/7f4Zvcnx+7dq1DXPZRDGlrz3apX0cL9XeMH3yoq+v7yMY+nWc+CFG74BP+GjCIXLQ/zZs2HA+MeWudevWWaYOwVrugk+x/zi0stvL8R62u4nXCvA+eK/bON4dv++Fhn/c642H/VfgkPGntPL0tcffoUXHE3CHdmu/foRLkwdWGhg4D4M3Y+zTbP/NVkeG5SKZ5aTXoTnpIXg37Ie9nLvN+Cgrv8ijfJ2PsI739PRc7dZjz/u74QzvdXG98TxkvMafp1dlso/w2qvdm41v0lSCGDWLXPI1jPo+/BXHz2DkSQz/wLIvz7GE09F/EaZWDrLdA+9ChFUIdSfn5rO9kePrOf9JeDVJjFYRzTSc4b3O6yOeO43X+KG5vFb+m7525Dk6yugPtJswz+iH/ugXx7MinSsDjJqLMRYJh+Ap9oflkoynCP9HeDe5b5G5jwrroxFVR2D8pmN6pmv62lGxq86w398P6Zf+RVQTC+745zDgWxjyE/gkx/8wZ5gj8hzC+X9i5FFy0wF4D/s/gPO9PqKaEJie6WKDov0MPgiPal/+hCX79Ue/9E8/J9peH8sF0IrmebY1o9wm+ti51Qm4Fcd6JkvlYc+OHP1N7YJHcnsTkz/hnz3DBVza+XazjxuJLoS/NHHu7BuprGU/VRqn4YvwQYRdDW/G4GsjikkB7dEu7dPOsPd08kF/omy2m/483A0Xk5u/FFF0BDNJRHFtFh3DoPqdjrLLOz7E1rGBXWxvx9BPx7WTEtqnnWGvdmt/3Z8sJ9uc+w3bxVw2/jmZHs9nSWABCZhzj2HAKRPPyqz/8rttz0fIFYM+glu2bPkUxcKHIopJCe3TTu3Vbu3XD/3J/cPfWpsZ2va2ePxMRDE+IAErtGFlro+TW2hHwTGGXoJ3ax/fJ7RXP8Kfun/J3/B/p3rENWODzRwinQt/auRE/Fa6syZuTua8d9Zio5cy2kGUroX26we52VE+i8F39DPLyW9x3jJZPeaOuZlJpHYibOfaZKnXttkdzcumKQN8ugOfhtU1WWvjSXVRn7ikddhdJKI+eIi7eMJEvJNELG0pWOZqxGJbF3HZlABCfgH/7sDPB/RTf/U7q3NOqAvsa6tbbZuVCOdBu7+1Co3t5crcKQv908/wt1om23O1Wz2v5TY+teo3iNyBm8PeufRouM95a9SHTXzFihVfjkumJPRPP8PfIf1XB/WI/cOc36xecUlz4GLLXUeXHACpl0HQouG4TRqCde8bgdYwU3/1O/zP6yD1eVq9IuzI2L59+4eJzMHyHVxcG3KU9tW9a0RsDWqj3K7jtIH+6rf+q4N6JG1Cpx3qpn5xSWMQcA5cCh2ErhcNFu5uod3K222cxyXTAvqr3+F/XY+kD1QvdZsTlzQGd+G73JH7yfIvWqCnO8W5/8Cj7K8h8knd/e0U9Fv/1UE91EWh1Qm9bM7t4/zCCN4QMyms0bj2hqHWJ093KiJ1VOzmCDstof/qoB65PnDkusk+ub0YAuyCb0YNmefg/ZzvIcwn4pJpCf1XB/VQlyRwarZxfrc6UhZfOtGFH2YTYAlbX60Mu5BI72m5rTdFoQ7qoS6pNZE96eqnjrMj+AUQsIcftpFznzX3ZjnXWTO+5vlRBC0A6hG61Jqx6qVu6qeO6hlBL4CAl/RYsrLFF5S+y5ofQQuAeqiL+lT0atjDvYrKzblbDtzUGtLpjrD/CL8tgp+PsAVAPdRFffInXv3UUT0JdqEc9h1VTMR7P7Xrsgv2TLWBnPGCuqhPrpf6qaN6xqzOWtPjBlR31Kge0LvCeSdt3NXpV+vdCnVRH3WKp72un3qqa23OGyes9ZxCmgcYIoAzY1ZFfAUNoD7qpF4V/dRzCZ2QWxTYgQzn5+YB/g6dfvS9iKugAdRHndSrop8z9dX1AQV2bcPLlQBOIfXl3/URV0EDqI86qVdFP5czqOtjCuwCklf9gZoxBXBWzm3Lly+fVsOSrUJ91Em9Kvq5ZkRdD1sGO6Ol3uWLAHtpesxj3ymkBZeB+qiTelX0U0/fgPzFQC6FetsfUgBYOhhNolGHA6rna4h/QoGd4OaSqPwO7Ka7d13EUTAC1Em9Kvqpp7q+bhn8LjyTB6Bc2dl1K2+uENRJvSoCu47PxZND1oSuIzvrD1khfV8Z/20O6qReFf3Ohq6nFVi1z1UC3OuCk4ijYASok3pV9DunropccvAYMWoO5k8pg8eAUctgTpRWxBgwaiuCndIOHgOaaQeXnlybUJ9Re3IclLGINtHUWAR/ymham1AfdVKvin6XjKaV8eA20dR4MCfKG402oT7qpF4V/S6+0eBPeSfXJtRHndQr1y/0rL+TK2+V24T6qJN6VfS7+FaZAGVeRBtQF/VRJ/XK9VNPda31hsvMnvbQqIPRcGYPKHPTWoR6qIv6qFOWIYfPTROcLLMrW4B6qIv6VPRqvH6wzA9uDeoRujQ9P7jMcG8S6qAe6hL61PUK/YbPcHdNAYW2K80ddmt0YVmjAajEPo4Wfv+ytTUagWErGjOByyojQBFwE3r8GC1q3/pJ+sCRVxklcOFCAu4jomM0knOByzq5i+vkjsBa2as+6qReHI+6Ts5eXVnp2QDjttKzrFVuDP3Vb/1Xh6zd69Pd/FrlBLJ8WW1/EeO32j6Bnkj5XgTo2PcibOsRQfniSaWHm/wPPdr/4oko3+zp4Dd7EoisfHUq8zf5D8f+1SnhmCeJlO+mRc7Vf86P33fTEoi4lS//dS20Xz/Cn2qZ6xM7vl/+S2jh25XWtmvhfBvnFP5d8e1K7Q27H9YP/cn9w9/OfrsyUL6+2qmvrybYWiCRpr8fTJgBjL1psnWttUe7tE87w94r/v3ghFa+gO2ok6NPt7bVVuwAtEN7wq7J9QXsBO5sK99wP0Kt/Ft4xb/hbvraoT3apX3aqb25/fqjX/qnnxNtbx0YWf4LQSeBIeX/aEwE7C5iVPlPMJ2EjuNQ9X8Z/Y3taXNNyjEpR0euLv/LqB1gaO2/ccF90HHUWrl3uZw0UUzpY1/3/TeuHBg9C87Bge9gvF/39//JHYRWcseg7/hqS8d02kfVXC4tE1P5nXLfSDRcuibFYXxJTNOJ9EzX9A9SvPwCDrDfnf9ProLyHxE7DSskctUt0J7Tfhz+K6y9fuk0Tcf02N9v+tqhPWFahzFjxv8BO9nQLpGZc1gAAAAASUVORK5CYII=");
    }

    /**
     * Public so that callers can get the raw asset text. It returns the whole file as one String,
     * or null when the asset cannot be opened or read. Every Context-taking getter here passes
     * this result straight into new JSONObject.
     */
    public static String readImageJson(Context context) {
        try {
            // The asset name is fixed, so every JSON-backed getter reads the same file from the
            // APK assets.
            InputStream is = context.getAssets().open("image_base64.json");
            // The buffer is sized from available(), read with a single read call, and the return
            // value of that read is not checked. For example, if available() reports 2048, a
            // 2048-byte array is allocated and filled by that one read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are read as UTF-8, so the asset must be saved in that encoding for the
            // JSON keys and values to parse correctly.
            return new String(buffer, "UTF-8");
        } catch (IOException ignored) {
            // On an IOException the stream is not closed, because close() is skipped when the
            // exception comes from open or read.
            return null;
        }
    }

    /**
     * Uses the "LogoBitmap" key with the same read, parse and decode sequence as the other Context
     * getters, again reading and parsing the whole asset on every call.
     */
    public static Bitmap getLogoBitmap(Context context) {
        String value = "";
        try {
            JSONObject imageJson = new JSONObject(readImageJson(context));
            // A malformed asset or a missing key raises JSONException, which the empty catch below
            // absorbs.
            value = imageJson.getString("LogoBitmap");
        }
        catch (JSONException ignored) {}

        // A null result here can come from any of the earlier steps: the asset, the key, the
        // Base64 text or the image bytes.
        return decodeBitmap(value);
    }

}
