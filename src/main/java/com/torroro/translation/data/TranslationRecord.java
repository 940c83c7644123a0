/*
 * Plain holder of a label, a count and a value; not an @Entity.
 */
package com.torroro.translation.data;

public final class TranslationRecord {
    public String label;//标签
    public int    count;
    public String value;
}
