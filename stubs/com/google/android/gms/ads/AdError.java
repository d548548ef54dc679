// Stand-in for the Google Mobile Ads error type.
package com.google.android.gms.ads;

public class AdError {
}
