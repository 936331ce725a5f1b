/*
 * Declares an empty final class that has no members and no behaviour.
 */
package com.brivofen.tuleyou.function.maintable.view;

public final /* synthetic */ class MineActivity$$ExternalSyntheticBackport0 {
}
