package support;

import java.util.Map;

public final class Maps {
    // "{k: v, ...}" for logs.
    public static String describe(Map m) {
        StringBuilder out = new StringBuilder("{");
        for (Object e : m.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            out.append(out.length() > 1 ? ", " : "").append(entry.getKey()).append(": ").append(entry.getValue());
        }
        return out.append('}').toString();
    }
}
