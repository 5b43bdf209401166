/*
 * Pairs a name with a raw attribute map held by reference; both are fixed after construction.
 */
package app.config;

import java.util.Map;

public class NamedAttributes {

    public final String name;
    public final Map attributes;

    public NamedAttributes(String name, Map attributes) {
        this.name = name;
        this.attributes = attributes;
    }
}
