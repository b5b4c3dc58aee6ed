/*
 * Collects one route request in fluent style: a url, intent extras, flags, transition animations
 * and a Uri. All of it is held on one Intent created in the constructor and on a few fields. The
 * terminal calls open, openForResult and buildIntent validate the url first. Then buildRoute
 * copies the url's query parameters into that Intent and packs everything into a RouteIntent,
 * which goes to the RouteManager singleton. The with and set methods mutate this builder and
 * return it, so they must come before a terminal call to take effect. Methods that begin with
 * PatchProxy.proxy return that result, or return early, whenever it is non-null, without running
 * their own body.
 */
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.router.util.Logger;
import com.bytedance.router.util.UrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class RouteBuilder {
    /**
     * Static hook consulted by each PatchProxy.proxy call in this class; it is shared by all
     * instances rather than set per builder.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * open and openForResult refuse to run when this is null, while buildIntent passes it on
     * unchecked.
     */
    private Context context;
    /**
     * Starts as the empty string, so a builder never given a url fails the isEmpty check in the
     * terminal calls instead of throwing; setUrl may still store null, which TextUtils.isEmpty
     * also treats as empty.
     */
    private String url = "";
    /**
     * Single Intent that receives every extra and flag for this builder; buildRoute hands this
     * same object to RouteIntent.Builder.withIntent on each build.
     */
    private Intent intent;
    /**
     * Enter and exit animation ids default to -1 and are passed unchanged to withAnimation unless
     * setAnimations replaces them.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;
    /**
     * Null unless setUri is called; forwarded to the route as is.
     */
    private Uri uri;

    /**
     * Package-private, so code outside com.bytedance.router gets builders from SmartRouter.with,
     * which also sets the url.
     */
    RouteBuilder(Context context) {
        this.context = context;
        this.intent = new Intent();
    }

    public void open() {
        // A non-null proxy result means the call was handled elsewhere, so the method returns
        // before any validation.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1ed24bfaebe76c66266a251c990321af") != null) {
            return;
        }
        // Checks run in the order context, empty url, url format; the first failure is logged and
        // the route is dropped with no exception, so callers cannot tell from the call whether
        // navigation happened.
        if (context == null) {
            Logger.e("SmartRoute#open context is null!!!");
            return;
        } else if (TextUtils.isEmpty(url)) {
            Logger.e("SmartRoute#url is null!!!");
            return;
        } else if (!UrlUtils.isValidUrl(url)) {
            Logger.e("SmartRoute#url is illegal and url is " + url);
            return;
        } else {
            // buildRoute also writes the url's query parameters into the shared Intent before the
            // RouteManager singleton opens the route.
            RouteIntent route = buildRoute();
            RouteManager.getInstance().open(context, route);
        }
    }

    /**
     * Same path as open with a request code attached; the code is boxed into the argument array
     * for the proxy check.
     */
    public void openForResult(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, "bcae61bb5a12e51e6edba532c3cf4b3f") != null) {
            return;
        }
        // Integer.MIN_VALUE is the only value rejected by exception, and this check comes before
        // the context and url checks, so it throws even when those inputs are invalid too.
        if (requestCode == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("requestCode must not be Integer.MIN_VALUE:-2147483648 !!!");
        } else if (context == null) {
            Logger.e("SmartRoute#open context is null!!!");
        } else if (TextUtils.isEmpty(url)) {
            Logger.e("SmartRoute#url is null!!!");
        } else if (!UrlUtils.isValidUrl(url)) {
            Logger.e("SmartRoute#url is illegal and url is " + url);
        } else if (!(context instanceof Activity)) {
            Logger.e("SmartRoute#context is not Activity!!!");
        } else {
            RouteIntent route = buildRoute();
            // The request code is set on the RouteIntent after buildRoute returns, not on the
            // Intent.
            route.setRequestCode(requestCode);
            RouteManager.getInstance().open(context, route);
        }
    }

    /**
     * Returns the Intent RouteManager would build without starting anything; null when the url is
     * empty or fails UrlUtils.isValidUrl.
     */
    public Intent buildIntent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "daacf000fe4e2790414258c927804efc");
        if (proxy != null) {
            return (Intent) proxy.result;
        }
        // No context check here, so a null context goes straight to RouteManager.buildIntent.
        if (TextUtils.isEmpty(url)) {
            Logger.e("SmartRoute#url is null!!!");
            return null;
        } else if (!UrlUtils.isValidUrl(url)) {
            Logger.e("SmartRoute#url is illegal and url is " + url);
            return null;
        } else {
            RouteIntent route = buildRoute();
            return RouteManager.getInstance().buildIntent(context, route);
        }
    }

    /**
     * Shared by all three terminal calls; it mutates this.intent before packing, so a second call
     * on the same builder writes the query parameters again into the same Intent.
     */
    private RouteIntent buildRoute() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b72eb273b9dd383c1de3408fa9ed04d5");
        if (proxy != null) {
            return (RouteIntent) proxy.result;
        }
        // Query parameters are written after any with-method extras, so a parameter whose key
        // matches an earlier extra replaces it: withInt("id", 7) followed by a url whose parsed
        // parameters hold id = 5 leaves the string "5" under id.
        putUrlParams(this.intent, this.url);
        RouteIntent.Builder builder = new RouteIntent.Builder();
        // Flags are read from the Intent at this moment, so addFlags calls must come before the
        // terminal call.
        return builder.withUrl(this.url).withIntent(this.intent).withFlags(this.intent.getFlags()).withAnimation(this.enterAnim, this.exitAnim).withUri(this.uri).build();
    }

    /**
     * Stores the url without checks; validation waits for open, openForResult or buildIntent.
     */
    public RouteBuilder setUrl(String url) {
        this.url = url;
        return this;
    }


    public RouteBuilder withBoolean(String name, boolean value) {
        // The boolean is passed to the proxy check as a Byte of 1 or 0, while the extra itself is
        // stored as a boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "3d34958d50a1e5565468b4a6b3e29e12");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        // As in each with method, a second call with the same name replaces the earlier extra of
        // that name.
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withBooleanArray(String name, boolean[] value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "c5f8b29dd156ca14e922abc51545b650");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withBundle(String name, Bundle value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "006908a74e3d97621fd94ff8bb22f9d9");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withByte(String name, byte value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, new Byte(value)}, this, changeQuickRedirect, false, "c29d1e221a7b967f9270ad455c804fd0");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withByteArray(String name, byte[] value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "a21cf93c54563a7be5426fcd3be5a3c0");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withChar(String name, char value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, new Character(value)}, this, changeQuickRedirect, false, "01780439138af842a88c6245aaae6faa");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withCharArray(String name, char[] value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "9a5cbc6f3dc34e83d9b564fa0740c97b");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withCharSequence(String name, CharSequence value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "d453409fca92bf6bf7e230d6dcd7293a");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withCharSequenceArray(String name, CharSequence[] value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "68df512d3549b127b526f4b98c2090d3");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withCharSequenceArrayList(String name, ArrayList<CharSequence> value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "70092c4cb35024b24eb4c5c09f08fc5d");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        // The dedicated put method stores the list so the receiver can read it with
        // getCharSequenceArrayListExtra; plain putExtra would pick the Serializable overload for
        // an ArrayList.
        intent.putCharSequenceArrayListExtra(name, value);
        return this;
    }

    public RouteBuilder withDouble(String name, double value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, new Double(value)}, this, changeQuickRedirect, false, "f98c9dcf19931bd45feb3490ce093d39");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withDoubleArray(String name, double[] value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "5310c03924c4d530035b7fc19212e344");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withFloat(String name, float value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, new Float(value)}, this, changeQuickRedirect, false, "673789ee5c04647f72c6627e91b35677");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withFloatArray(String name, float[] value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "833ef6071e89989778cc27e11e8f8128");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withInt(String name, int value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, new Integer(value)}, this, changeQuickRedirect, false, "b0a1794978d5b838cb55529cc59656ac");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withIntArray(String name, int[] value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "692bf3cea96b2f1b2144ef1f33662195");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withIntegerArrayList(String name, ArrayList<Integer> value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "aeb26b4e6dfd75dd8b37ed6e7c455641");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        // Stored as an integer list extra, readable with getIntegerArrayListExtra.
        intent.putIntegerArrayListExtra(name, value);
        return this;
    }

    public RouteBuilder withLong(String name, long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, new Long(value)}, this, changeQuickRedirect, false, "e59ac33d4ac515ee432b58997a24e7e6");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withLongArray(String name, long[] value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "8dd0c4292384f3b528b620798680be2a");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withParcelable(String name, Parcelable value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "e61ff0a8aea2acb80e3cd2c01aef095a");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withParcelableArray(String name, Parcelable[] value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "7ed6ddd4cba467dada00401f0b58103f");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withParcelableArrayList(String name, ArrayList<? extends Parcelable> value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "4ddcd2919fad1e0662e127a04c6daa7b");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        // Stored as a parcelable list extra, readable with getParcelableArrayListExtra.
        intent.putParcelableArrayListExtra(name, value);
        return this;
    }


    public RouteBuilder withSerializable(String name, Serializable value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "d159f585834cff89697cf7c49970c0e9");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withShort(String name, short value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, new Short(value)}, this, changeQuickRedirect, false, "c1f6243ecf785860a9af670bd3f36e3e");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withShortArray(String name, short[] value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "36d6809907963442d7da1bcfe085e300");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withString(String name, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "d2021e4eb143f75deb192fe0a1cb91f9");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }

    public RouteBuilder withStringArray(String name, String[] value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "1de4af1affad360eee53c614df42df10");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtra(name, value);
        return this;
    }


    public RouteBuilder withStringArrayList(String name, ArrayList<String> value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, "fd3fbd87a8002d06148400fdaa5303ba");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        // Stored as a string list extra, readable with getStringArrayListExtra.
        intent.putStringArrayListExtra(name, value);
        return this;
    }

    /**
     * Copies every entry of the bundle into the Intent's extras, replacing extras that have the
     * same keys.
     */
    public RouteBuilder withExtras(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "1a1475f536b7553838a1b234eb07e856");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.putExtras(bundle);
        return this;
    }

    /**
     * The parameter shadows the field, so intent is the source and this.intent the target; a null
     * argument throws NullPointerException at getExtras.
     */
    public RouteBuilder withExtrasFrom(Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, "d79c303d1a0f49bfae0520f75e07bc9c");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        // A source Intent with no extras leaves this builder unchanged.
        if (intent.getExtras() != null) {
            // getExtras() returns a copy, so the extras are merged through putExtras
            this.intent.putExtras(intent.getExtras());
        }
        return this;
    }

    /**
     * Flags are OR-ed into the Intent and read back by buildRoute; nothing in this class clears a
     * flag once added.
     */
    public RouteBuilder addFlags(int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(flags)}, this, changeQuickRedirect, false, "14070eaa17a4a406e3edc5c6e5f6d3a2");
        if (proxy != null) {
            return (RouteBuilder) proxy.result;
        }
        intent.addFlags(flags);
        return this;
    }

    /**
     * Both ids are stored as given, with no range check, and only reach the route when buildRoute
     * runs.
     */
    public RouteBuilder setAnimations(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /**
     * A later call replaces the Uri, and passing null clears it.
     */
    public RouteBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }


    // Copies the query parameters of the url into the intent as string extras.
    private void putUrlParams(Intent intent, String url) {
        // A non-null proxy result skips the copy, so no query parameter reaches the Intent.
        if (PatchProxy.proxy(new Object[]{intent, url}, this, changeQuickRedirect, false, "ea9c0be07b665685ec75d90ac726964f") != null) {
            return;
        }
        // Values are stored as String extras whatever they look like, so a receiver reading id = 5
        // with getIntExtra gets its default, not 5.
        Map<String, String> params = UrlUtils.parseQueryParams(url);
        // A null or empty map leaves the Intent untouched.
        if (!(params == null || params.size() == 0)) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
    }
}
