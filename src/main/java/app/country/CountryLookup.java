/*
 * Holds a fixed set of two-letter country codes and finds the first rule in a CountryRules whose
 * country list contains the queried code.
 */
package app.country;

import collections.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CountryLookup {
    public static final Set<String> sepaCountries = Sets.of(new String[]{"BE", "BR", "CH", "DE", "ES", "ID", "IT", "MX", "NL", "NO", "PL", "RU", "SE"});

    /**
     * Returns null when rules is null and when no rule matches. With rules covering [DE, FR] and
     * then [DE], a query for DE returns the first rule.
     */
    public static final CountryRule findMatchingRule(CountryRules countryRules, CountryRules.CountryQuery countryQuery) {
        Object next;
        List<CountryRule> rules = countryRules.rules;
        if (rules == null) {
            return null;
        }
        Iterator it = rules.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            CountryRule countryRule = (CountryRule) next;
            if (countryRule.countries.contains(countryQuery.countryCode)) {
                break;
            }
        }
        CountryRule countryRule2 = (CountryRule) next;
        return countryRule2;
    }
}
