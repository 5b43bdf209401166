/*
 * Holds two mutable raw-typed hash maps, values and extras, shared by reference with anyone
 * holding the object.
 */
package app.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSettings {

    public final Map values = new HashMap();
    public final Map extras = new HashMap();
}
