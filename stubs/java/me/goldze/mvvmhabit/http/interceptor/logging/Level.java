// Stand-in for MVVMHabit (me.goldze.mvvmhabit) logging Level.
package me.goldze.mvvmhabit.http.interceptor.logging;

public enum Level {
    NONE, BASIC
}
