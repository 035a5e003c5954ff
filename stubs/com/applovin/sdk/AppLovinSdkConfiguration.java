// Stand-in for the AppLovin SDK's configuration, handed to the init callback: it carries nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
