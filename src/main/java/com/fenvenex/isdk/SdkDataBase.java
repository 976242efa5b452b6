package com.fenvenex.isdk;

/**
 * Common base type for the SDK's static data holders.
 */
public abstract class SdkDataBase {

}
