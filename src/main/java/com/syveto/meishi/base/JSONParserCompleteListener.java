/*
 * One callback that receives an HttpResponseEntity together with the parsed result as an untyped
 * Object, which implementers must cast.
 */
package com.syveto.meishi.base;

import com.syveto.meishi.bean.HttpResponseEntity;

public interface JSONParserCompleteListener {

    void ParserCompleteListener(HttpResponseEntity response, Object responseObj);

}
