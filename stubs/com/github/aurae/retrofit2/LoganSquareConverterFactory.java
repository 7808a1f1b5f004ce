// Stand-in for the LoganSquare converter for Retrofit
// (com.github.aurae.retrofit2.LoganSquareConverterFactory), which no reachable registry serves: hands
// response bodies to LoganSquare.parse/parseList/parseMap and request bodies to
// LoganSquare.serialize, for the types LoganSquare can map.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class) {
            final Class<?> cls = (Class<?>) type;
            if (!LoganSquare.supports(cls)) {
                return null;
            }
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    InputStream in = body.byteStream();
                    try {
                        return LoganSquare.parse(in, cls);
                    } finally {
                        body.close();
                    }
                }
            };
        }
        final Class<?> element = elementClass(type);
        if (element == null) {
            return null;
        }
        final boolean isList = rawClass(type) == List.class;
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                InputStream in = body.byteStream();
                try {
                    return isList ? LoganSquare.parseList(in, element) : LoganSquare.parseMap(in, element);
                } finally {
                    body.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class) {
            if (!LoganSquare.supports((Class<?>) type)) {
                return null;
            }
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) throws IOException {
                    return RequestBody.create(MEDIA_TYPE, LoganSquare.serialize(value));
                }
            };
        }
        final Class<?> element = elementClass(type);
        if (element == null) {
            return null;
        }
        final boolean isList = rawClass(type) == List.class;
        return new Converter<Object, RequestBody>() {
            @Override
            @SuppressWarnings("unchecked")
            public RequestBody convert(Object value) throws IOException {
                String json = isList ? LoganSquare.serialize((List<Object>) value, (Class<Object>) element)
                        : LoganSquare.serialize((Map<String, Object>) value, (Class<Object>) element);
                return RequestBody.create(MEDIA_TYPE, json);
            }
        };
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() instanceof Class) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return null;
    }

    /**
     * For List<T> and Map<String, T> with a T LoganSquare can map: T; otherwise null.
     */
    private static Class<?> elementClass(Type type) {
        Class<?> raw = rawClass(type);
        if (raw != List.class && raw != Map.class) {
            return null;
        }
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
        if (raw == Map.class && arguments[0] != String.class) {
            return null;
        }
        Type value = arguments[arguments.length - 1];
        if (value instanceof Class && LoganSquare.supports((Class<?>) value)) {
            return (Class<?>) value;
        }
        return null;
    }
}
