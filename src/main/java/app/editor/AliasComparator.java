/*
 * Orders material owners by alias using String.compareTo, so the order is case-sensitive and
 * uppercase letters sort before lowercase. The material manager sorts its list with it once, when
 * the dialog opens.
 */
package app.editor;

import app.editor.io.MaterialOwner;

import java.util.Comparator;

final class AliasComparator implements Comparator {
    final MaterialManagerDialog owner;

    AliasComparator(MaterialManagerDialog owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        MaterialOwner first = (MaterialOwner) o1;
        MaterialOwner second = (MaterialOwner) o2;
        return first.getAlias().compareTo(second.getAlias());
    }
}
