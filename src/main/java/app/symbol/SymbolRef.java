/*
 * A symbol description with a fixed name, plus qualifier, alias and member strings that start
 * empty and two flags that start false.
 */
package app.symbol;

import androidx.fragment.app.m_2;

public final class SymbolRef
{
    public final String name;
    public String qualifier;
    public String alias;
    public String member;
    public boolean aliasLocked;
    public boolean flagged;

    public SymbolRef(String name) {
        this.name = name;
        qualifier = "";
        alias = "";
        member = "";
        aliasLocked = false;
        flagged = false;
    }

    // Builds "name[.qualifier][#member]".
    public final String getQualifiedName() {
        // Each part is added only when its string is non-empty. A null qualifier or member would
        // throw here on isEmpty.
        boolean empty = qualifier.isEmpty();
        String result = this.name;
        if (!empty) {
            result = m_2.c(result, ".").append(qualifier).toString();
        }
        return !member.isEmpty() ? m_2.c(result, "#").append(member).toString() : result;
    }

    public final void setAlias(String alias) {
        // While the public aliasLocked field is true, new aliases are silently ignored and the old
        // alias stays.
        if (!aliasLocked) {
            this.alias = alias;
        }
    }
}
