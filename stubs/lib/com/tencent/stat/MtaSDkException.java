/*
 * Small stand-in for the Tencent MTA analytics SDK's MtaSDkException, written from the project's
 * calls, with only the members the project calls.
 */
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
