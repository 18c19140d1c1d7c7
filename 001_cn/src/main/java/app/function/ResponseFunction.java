/*
 * Returns the result text of a reply whose flag is "0" and throws otherwise.
 */
package app.function;

import app.error.CodedException;

import cn.lanrinix.common.model.HttpModel;

import io.reactivex.functions.Function;

/**
 * 成功（flag 为 "0"）时取出 result，否则以 flag 和 msg 抛出 CodedException
 */
public class ResponseFunction implements Function<HttpModel, String> {

    @Override
    public String apply(HttpModel httpModel) {
        // The constant comes first, so a null flag throws rather than failing.
        if ("0".equals(httpModel.getFlag())) {
            return httpModel.getResult();
        }
        throw new CodedException(httpModel.getFlag(), httpModel.getMsg());
    }
}
