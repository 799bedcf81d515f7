// Stand-in for AndEngine: how a Text wraps its lines.
package org.andengine.entity.text;

public enum AutoWrap {
	NONE, WORDS, LETTERS, CJK
}
