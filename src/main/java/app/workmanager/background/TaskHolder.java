/*
 * Four mutable, untyped slots that hold related objects together.
 */
package app.workmanager.background;

public final class TaskHolder {
    public Object first, second, third, fourth;
}
