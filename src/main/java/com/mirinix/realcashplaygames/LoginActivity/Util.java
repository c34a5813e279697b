/*
 * Holds stateless static helpers used across the package. They join strings for messages and put
 * form parts, adapter entries or single-item lists into maps and SparseArrays. They also check
 * that the caller is on the main thread, check a state with a built message, and attach a listener
 * to an interstitial ad load.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class Util {

    public static String concat(String str1,String str2){
        // String concatenation writes a null argument as "null". concatUri uses the Uri's toString
        // the same way.
        return str1 + str2;
    }
    public static String concatUri(String str1,Uri str2){
        return str1 + str2;
    }

    public static String concatThree(String str1, String str2,String str3){
        return str1 + str2+ str3;
    }

    public static double multiplyAdd(double x1,double x2,double x3,double x4){
        // For example, (2, 3, 4, 1) gives 2*3*4 + 1 = 25.
        return x1 * x2 * x3 + x4;
    }

    public static FirebaseAuth.c newAuthCallback(FirebaseAuth firebaseAuth, AuthRequest authRequest){
        // The callback is created before authRequest is checked, so a null authRequest throws
        // NullPointerException after creation and the callback is never returned.
        FirebaseAuth.c callback = firebaseAuth.new c();
        Objects.requireNonNull(authRequest);
        return callback;
    }

    /**
     * Puts one form entry (its content type and value) under key.
     */
    public static void putFormPart(String contentType, String value, Map<String, Request.FormPart> entries, String key) {
        // Map.put replaces any entry already stored under key.
        entries.put(key, new Request.FormPart(contentType, value));
    }

    public static void assertMainThread() {
        // A background thread with no Looper gets null from myLooper, which also differs from the
        // main Looper, so it throws as well.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static StringBuilder startBuilder(String text){
        return new StringBuilder().append(text);
    }
    public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder sb){
        // The caller's builder is changed: the recycler text stays appended after the method
        // returns.
        sb.append(recyclerView.toString());
        return sb.toString();
    }
    public static void checkWithMessage(int seedSize, String message, int number,boolean state){
        // The message is the text followed by the number, so ("count=", 3) gives "count=3". It is
        // built even when state is true. seedSize is only the initial capacity.
        Checks.checkState( state,
         new StringBuilder(seedSize).append(message).append(number).toString());
    }
    public static String surround(String prefix,ObservedValue value,String suffix){
        return prefix + value + suffix;
    }

    public static void putLists(SparseArray sparseArray, int listKey, List list, String firstValue,int firstKey,String secondValue,int secondKey){
        // Puts run in order, so if two keys are equal the later singleton list replaces the
        // earlier value. For example, if firstKey equals listKey, the whole list is lost.
        sparseArray.put(listKey,list);
        sparseArray.put(firstKey, Collections.singletonList(firstValue));
        sparseArray.put(secondKey, Collections.singletonList(secondValue));
    }

    public static void loadInterstitial(InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilder, InterstitialAdListener interstitialAdListener, InterstitialAd interstitialAd){
      // The listener is attached through withAdListener before build, so the built config carries
      // it into loadAd.
      interstitialAd.loadAd(interstitialAdLoadConfigBuilder.withAdListener(interstitialAdListener).build());
    }

    public static void putSingletons(String firstValue, SparseArray sparseArray, int firstKey, String secondValue, int secondKey, String thirdValue, int thirdKey,String fourthValue,int fourthKey){
        // Keys are written first to fourth, so a repeated key keeps only the last value given for
        // it.
        sparseArray.put(firstKey, Collections.singletonList(firstValue));
        sparseArray.put(secondKey, Collections.singletonList(secondValue));
        sparseArray.put(thirdKey, Collections.singletonList(thirdValue));
        sparseArray.put(fourthKey,Collections.singletonList(fourthValue));

    }

    public static void putEntry(String name,String value,Map entries,String key){
        // Any existing entry under key is replaced by the new Entry built from name and value.
        entries.put
                (
                        key,
                        new AdapterEntries.Entry(name,value)
                );
    }

    public static String joinTwo(int seedSize,String first,String second) {
        // seedSize only sets the initial capacity, and longer text still fits. A negative seedSize
        // makes StringBuilder throw NegativeArraySizeException, and the same holds in joinThree.
        StringBuilder sb = new StringBuilder(seedSize);
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String joinThree(int seedSize, String first, String second, String third){
        StringBuilder sb = new StringBuilder(seedSize);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static String appendPosition(XmlPullParser xmlPullParser, StringBuilder sb, String msg) {
        // The parser's position text goes before msg, and both stay appended to the caller's
        // builder. The returned string is the builder's whole content, including anything it
        // already held.
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(msg);
        return sb.toString();
    }
}
