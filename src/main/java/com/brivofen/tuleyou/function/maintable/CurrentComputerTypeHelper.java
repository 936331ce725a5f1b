/*
 * Interface for an object that stores and returns one int value.
 */
package com.brivofen.tuleyou.function.maintable;

public  interface CurrentComputerTypeHelper{


    void setVariable(int newValue);

    int getVariable();

}
