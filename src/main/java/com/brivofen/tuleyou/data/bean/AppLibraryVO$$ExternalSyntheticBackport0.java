/*
 * Declares an empty final class with no fields or methods.
 */
package com.brivofen.tuleyou.data.bean;

public final class AppLibraryVO$$ExternalSyntheticBackport0 {
}
