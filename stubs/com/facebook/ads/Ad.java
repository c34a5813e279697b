// Stand-in for the Audience Network ad SDK's Ad: there is no ad network here. The app only uses
// it as the type of the ad that a listener is told about.
package com.facebook.ads;

public interface Ad {
}
