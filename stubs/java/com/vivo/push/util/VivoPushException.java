// Stand-in for vivo push (com.vivo.push): thrown when push can't be set up.
package com.vivo.push.util;

public class VivoPushException extends Exception {
}
