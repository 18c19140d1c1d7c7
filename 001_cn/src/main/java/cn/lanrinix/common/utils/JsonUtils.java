/*
 * Converts between objects and Json through one shared Jackson mapper that is configured once. A
 * single generic read turns text into a bean, a list, a Page or a map, toJson writes objects out,
 * and toFieldMap flattens an object into string parameters. Every alias forwards to one of these
 * entry points without adding handling of its own, so a caller gets the same result whichever name
 * it uses.
 */
package cn.lanrinix.common.utils;

import cn.lanrinix.common.exception.ErrorMessages;
import cn.lanrinix.common.model.Page;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Json数据转换工具（Jackson）。实体按字段读写（字段上的 @JsonProperty/@JsonIgnore 生效），
 * 未知字段忽略，日期按 yyyy-MM-dd HH:mm:ss（读时也收毫秒数）。空串或 null 转换为 null；转换失败记日志（ATY00001）并返回 null。
 */
public final class JsonUtils {

    /**
     * Getters, is-getters and setters are hidden and all fields, private ones included, are
     * visible, so Json names follow the field names. An empty string is taken as null for object
     * values, and a bean with no fields is written as {} instead of failing.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) {
                @Override
                public Date parse(String text) throws ParseException {
                    // Text made only of digits is read as epoch milliseconds, so "1000" is one
                    // second after the epoch. Any other text must match the pattern, or the
                    // ParseException fails the whole read.
                    return text.matches("\\d+") ? new Date(Long.parseLong(text)) : super.parse(text);
                }
            });

    /**
     * Never instantiated, because every member is static.
     */
    private JsonUtils() {
    }

    /**
     * 对象转Json字符串
     */
    public static String toJson(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (Exception e) {
            // The exception text is wrapped in message code ATY00001 before logging. A null result
            // therefore means the write failed, since a null obj is written as the text "null".
            Logger.logError(ErrorMessages.formatMessage("ATY00001", e.getMessage()));
            return null;
        }
    }

    /**
     * Same output as toJson; the other aliases below likewise only forward.
     */
    public static String toJsonString(Object obj) {
        return toJson(obj);
    }

    public static String toJSONString(Object obj) {
        return toJson(obj);
    }

    /**
     * Json字符串转对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // The class is wrapped as a JavaType so this read shares the empty-input and failure
        // handling of the list, page and map forms.
        return read(json, MAPPER.getTypeFactory().constructType(clazz));
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseBean(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObjFromJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * Json数组字符串转列表
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // The list type is built from clazz so that elements come back as clazz objects and not as
        // maps. A Json object given in place of an array fails, so the method returns null.
        return read(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> toListBean(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    public static <T> List<T> parseListFromJson(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    /**
     * 翻页数据（rows 为 clazz 的列表）
     */
    public static <T> Page<T> parsePage(String json, Class<T> clazz) {
        // Binds Page's type parameter to clazz, so its generic content is built as clazz objects
        // and not as plain maps.
        return read(json, MAPPER.getTypeFactory().constructParametricType(Page.class, clazz));
    }

    public static <T> Page<T> fromJsonPage(String json, Class<T> clazz) {
        return parsePage(json, clazz);
    }

    public static <T> Page<T> fromJsonPaged(String json, Class<T> clazz) {
        return parsePage(json, clazz);
    }

    public static <T> Page<T> toPage(String json, Class<T> clazz) {
        return parsePage(json, clazz);
    }

    public static <T> Page<T> toPageBean(String json, Class<T> clazz) {
        return parsePage(json, clazz);
    }

    /**
     * Json对象字符串转Map
     */
    public static Map<String, Object> fromJsonMap(String json) {
        // LinkedHashMap keeps the key order of the text. Nested objects come back as maps and
        // nested arrays as lists.
        return read(json, MAPPER.getTypeFactory().constructMapType(LinkedHashMap.class, String.class, Object.class));
    }

    /**
     * 对象的字段转为字符串参数（表单、上传用）：null 字段不放入，文字和数字取其文本，对象和数组取其Json。
     */
    public static Map<String, String> toFieldMap(Object obj) {
        Map<String, String> map = new LinkedHashMap<>();
        // The tree is built by the same mapper, so the keys match the names toJson would write.
        JsonNode node = MAPPER.valueToTree(obj);
        if (node == null) {
            return map;
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> field = it.next();
            JsonNode value = field.getValue();
            // A null field is left out and is never sent as the text "null".
            if (value.isNull()) {
                continue;
            }
            // A count of 3 becomes "3", and a text field keeps its plain text without quotes. A
            // list field holding 1 and 2 is stored as its Json, "[1,2]".
            map.put(field.getKey(), value.isValueNode() ? value.asText() : value.toString());
        }
        return map;
    }

    public static Map<String, String> toStringMap(Object obj) {
        return toFieldMap(obj);
    }

    private static <T> T read(String json, JavaType type) {
        // Null, empty or blank text returns null without logging, so a missing value is not
        // counted as an error.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (Exception e) {
            // Every parse or type mismatch ends here and the method returns null, so callers must
            // check for null.
            Logger.logError(ErrorMessages.formatMessage("ATY00001", e.getMessage()));
            return null;
        }
    }
}
