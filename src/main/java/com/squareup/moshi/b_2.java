package com.squareup.moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Converts arrays to JSON arrays and back, delegating each element to the adapter of the
 * array's element type.
 */
final class b_2 extends JsonAdapter<Object> {
    /**
     * Returns null, leaving the type to other factories, when Types.arrayComponentType yields no element type or
     * any annotation is present.
     */
    public static final Factory FACTORY =
            new Factory() {
                @Override
                public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
                    Type elementType = Types.arrayComponentType(type);
                    if (elementType == null) return null;
                    if (!annotations.isEmpty()) return null;

                    Class<?> elementClass = Types.getRawType(elementType);
                    JsonAdapter<Object> elementAdapter = moshi.adapter(elementType);

                    // nullSafe maps JSON null to a null array and back, so the methods below never
                    // receive null.
                    return new b_2(elementClass, elementAdapter).nullSafe();
                }
            };

    private final Class<?> elementClass;
    private final JsonAdapter<Object> elementAdapter;

    b_2(Class<?> componentType, JsonAdapter<Object> componentAdapter) {
        elementClass = componentType;
        elementAdapter = componentAdapter;
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        // Elements are buffered first because the array length is known only once the JSON array
        // ends.
        List<Object> list = new ArrayList<>();
        // Read every element of the JSON array.
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(elementAdapter.fromJson(reader));
        }
        reader.endArray();
        Object array = Array.newInstance(elementClass, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // Write every element inside a JSON array.
        writer.beginArray();
        int size = Array.getLength(value);
        for (int i = 0; i < size; i++) {
            elementAdapter.toJson(writer, Array.get(value, i));
        }
        writer.endArray();
    }

    @Override
    public String toString() {
        return elementAdapter + ".array()";
    }
}
