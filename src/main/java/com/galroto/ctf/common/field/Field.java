package com.galroto.ctf.common.field;

import java.io.Serializable;

/**
 * {@link Field} is a field of a domain entity that sort criteria and filters apply to. It is
 * implemented by the caller, typically with an enum of its entity's fields
 */
public interface Field extends Serializable {

}
