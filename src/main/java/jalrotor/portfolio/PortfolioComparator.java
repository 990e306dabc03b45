/*
 * Orders portfolio rows for the table model in a cascade: null guards, then entries sharing a
 * source by their lot, then the model's mode (instrument type or an ordered conId list), and
 * finally the model's sort column. Mode, sort column and direction are all read from the model on
 * every call, so changing them takes effect on the next sort without rebuilding the comparator.
 * The direction comes from PortfolioTableModel.isIncludeAllOf: true sorts ascending, false
 * reverses. Every branch below is taken only while PortfolioTable.flowKey is 0.
 */
package jalrotor.portfolio;

import java.util.Comparator;
import java.util.List;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

class PortfolioComparator implements Comparator {
    /**
     * Order list for mode 2; it is searched with each conId turned into a string, so it must hold
     * conIds in string form. A null list skips that step.
     */
    private List conIdOrder;
    final PortfolioTableModel model;

    private PortfolioComparator(PortfolioTableModel model, List conIdOrder) {
        this.model = model;
        this.conIdOrder = conIdOrder;
    }

    /**
     * Steps fall through by reusing value and expected: each step loads the number it tests into
     * value and the number that selects it into expected, and the first step that matches returns
     * the result; a negative result puts first before second.
     */
    public int compareItems(PortfolioEntry first, PortfolioEntry second) {
        int flow = PortfolioTable.flowKey;
        PortfolioEntry entry = first;
        if (flow == 0) {
            // A null on either side gives 0, so nulls are treated as equal to anything rather than
            // sorted to one end.
            if (entry == null) {
                return 0;
            }
            entry = second;
        }
        if (flow == 0) {
            if (entry == null) {
                return 0;
            }
            entry = first;
        }
        // Entries with equal sources are ordered by the lot rule in compareByFlag alone and never
        // reach the mode or column steps.
        int value = entry.getSource().equals(second.getSource()) ? 1 : 0;
        if (flow == 0) {
            if (value != 0) {
                return this.compareByFlag(first, second);
            }
            // Mode 1 sorts by instrument type, mode 2 by the conId order list, and any other mode
            // goes straight to the sort column.
            value = PortfolioTableModel.getModeValue(this.model);
        }
        int expected = 1;
        if (flow == 0) {
            if (value == expected) {
                InstrumentType firstType = first.getInstrumentType();
                InstrumentType secondType = second.getInstrumentType();
                InstrumentType type = firstType;
                if (flow == 0) {
                    // An entry without an instrument type sorts after one with a type, and two
                    // missing types give 1; otherwise the compareOrder result is negated, so the
                    // type with the greater order comes first.
                    if (type == null) {
                        return 1;
                    }
                    type = secondType;
                }
                if (flow == 0) {
                    if (type == null) {
                        return -1;
                    }
                    type = firstType;
                }
                return -type.compareOrder(secondType);
            }
            value = PortfolioTableModel.getModeValue(this.model);
            expected = 2;
        }
        if (flow == 0) {
            PortfolioComparator comparator;
            if (value == expected) {
                comparator = this;
                if (flow != 0) {
                    value = PortfolioTableModel.getSortColumnOf(comparator.model);
                    expected = 1;
                } else if (comparator.conIdOrder != null) {
                    value = first.getConId();
                    expected = second.getConId();
                    if (flow == 0) {
                        if (value != expected) {
                            // entries missing from the order list go last
                            int firstIndex = this.conIdOrder.indexOf(String.valueOf(first.getConId()));
                            int secondIndex = this.conIdOrder.indexOf(String.valueOf(second.getConId()));
                            value = firstIndex;
                            expected = -1;
                            if (flow == 0) {
                                if (value == expected) {
                                    firstIndex = Integer.MAX_VALUE;
                                }
                                value = secondIndex;
                                expected = -1;
                            }
                            if (flow == 0) {
                                if (value == expected) {
                                    secondIndex = Integer.MAX_VALUE;
                                }
                                value = firstIndex;
                                expected = secondIndex;
                            }
                            if (flow == 0) {
                                // Two distinct conIds can share an index only when neither is
                                // listed (both Integer.MAX_VALUE), and that case falls through to
                                // the sort column.
                                if (value != expected) {
                                    int order = firstIndex;
                                    if (flow == 0) {
                                        order = order > secondIndex ? 1 : -1;
                                    }
                                    return order;
                                }
                                comparator = this;
                                value = PortfolioTableModel.getSortColumnOf(comparator.model);
                                expected = 1;
                            }
                        } else {
                            comparator = this;
                            value = PortfolioTableModel.getSortColumnOf(comparator.model);
                            expected = 1;
                        }
                    }
                } else {
                    comparator = this;
                    value = PortfolioTableModel.getSortColumnOf(comparator.model);
                    expected = 1;
                }
            } else {
                comparator = this;
                value = PortfolioTableModel.getSortColumnOf(comparator.model);
                expected = 1;
            }
        }
        if (flow == 0) {
            // Sort column 1 orders by name. The symbol-plus-expiry key is used only when both
            // entries have instrument types, both types are derivatives and both instruments are
            // loaded; in every other case the symbols are compared.
            if (value == expected) {
                PortfolioEntry candidate = first;
                if (flow == 0) {
                    if (candidate.getInstrumentType() != null) {
                        candidate = second;
                        if (flow == 0) {
                            if (candidate.getInstrumentType() != null) {
                                candidate = first;
                                if (flow == 0) {
                                    if (candidate.getInstrumentType().isDerivative()) {
                                        candidate = second;
                                        if (flow == 0) {
                                            if (candidate.getInstrumentType().isDerivative()) {
                                                candidate = first;
                                                if (flow == 0) {
                                                    if (candidate.getInstrument() != null) {
                                                        candidate = second;
                                                        if (flow == 0) {
                                                            if (candidate.getInstrument() != null) {
                                                                // The key joins symbol and expiry, so contracts with
                                                                // the same symbol and expiry tie here and are then
                                                                // ordered by strike.
                                                                String firstKey = first.getInstrument().getSymbol()
                                                                        + first.getInstrument().getExpiry();
                                                                String secondKey = second.getInstrument().getSymbol()
                                                                        + second.getInstrument().getExpiry();
                                                                int same = firstKey.equals(secondKey) ? 1 : 0;
                                                                if (flow == 0) {
                                                                    if (same != 0) {
                                                                        // Strikes 50 and 60 compare to -1, which is returned
                                                                        // as is when isIncludeAllOf is true and negated to 1
                                                                        // when it is false, putting the higher strike first.
                                                                        int compare = Double.compare(
                                                                                first.getInstrument().getStrike(),
                                                                                second.getInstrument().getStrike());
                                                                        int ascending = PortfolioTableModel
                                                                                .isIncludeAllOf(this.model) ? 1 : 0;
                                                                        if (flow == 0) {
                                                                            if (ascending != 0) {
                                                                                return compare;
                                                                            }
                                                                            ascending = compare;
                                                                        }
                                                                        return -ascending;
                                                                    }
                                                                    same = PortfolioTableModel
                                                                            .isIncludeAllOf(this.model) ? 1 : 0;
                                                                }
                                                                if (flow == 0) {
                                                                    // Different keys compare as plain strings, in
                                                                    // natural order when isIncludeAllOf is true and
                                                                    // reversed otherwise.
                                                                    same = same != 0 ? firstKey.compareTo(secondKey)
                                                                            : secondKey.compareTo(firstKey);
                                                                }
                                                                return same;
                                                            }
                                                            candidate = first;
                                                        }
                                                    } else {
                                                        candidate = first;
                                                    }
                                                }
                                            } else {
                                                candidate = first;
                                            }
                                        }
                                    } else {
                                        candidate = first;
                                    }
                                }
                            } else {
                                candidate = first;
                            }
                        }
                    } else {
                        candidate = first;
                    }
                }
                // candidate is first on every path that reaches here, so this compares first's
                // symbol with second's.
                String firstSymbol = candidate.getSymbol();
                String secondSymbol = second.getSymbol();
                // An empty symbol sorts after a non-empty one in either direction. Two empty
                // symbols give 0.
                int empty = AdjustmentSettings.isEmpty(firstSymbol) ? 1 : 0;
                if (flow == 0) {
                    if (empty != 0) {
                        return AdjustmentSettings.isEmpty(secondSymbol) ? 0 : 1;
                    }
                    empty = AdjustmentSettings.isEmpty(secondSymbol) ? 1 : 0;
                }
                if (flow == 0) {
                    if (empty != 0) {
                        return -1;
                    }
                    // Non-empty symbols compare as strings, in natural order when isIncludeAllOf
                    // is true and reversed otherwise.
                    empty = PortfolioTableModel.isIncludeAllOf(this.model) ? 1 : 0;
                }
                if (flow == 0) {
                    empty = empty != 0 ? firstSymbol.compareTo(secondSymbol) : secondSymbol.compareTo(firstSymbol);
                }
                return empty;
            }
            value = PortfolioTableModel.getSortColumnOf(this.model);
            expected = 2;
        }
        if (flow == 0) {
            if (value == expected) {
                // Sort column 2 orders by position. Equal positions give 0; positions 100 and 50
                // give 1 when ascending (the larger goes after) and -1 when descending.
                double firstPosition = first.getPosition();
                double secondPosition = second.getPosition();
                int order = firstPosition > secondPosition ? 1 : firstPosition == secondPosition ? 0 : -1;
                if (flow == 0) {
                    if (order == 0) {
                        order = 0;
                        return order;
                    }
                    order = PortfolioTableModel.isIncludeAllOf(this.model) ? 1 : 0;
                }
                if (flow == 0) {
                    if (order != 0) {
                        // Comparing second with first and then flipping the sign gives 1 exactly
                        // when first is the larger position.
                        order = secondPosition < firstPosition ? -1 : secondPosition == firstPosition ? 0 : 1;
                        if (flow == 0) {
                            order = order < 0 ? 1 : -1;
                        }
                        return order;
                    }
                    // Descending: 1 only when second is larger, so the larger position comes
                    // first.
                    order = secondPosition > firstPosition ? 1 : secondPosition == firstPosition ? 0 : -1;
                }
                if (flow == 0) {
                    order = order > 0 ? 1 : -1;
                }
                return order;
            }
            value = PortfolioTableModel.getSortColumnOf(this.model);
            expected = 3;
        }
        if (flow == 0) {
            if (value == expected) {
                // Column 3 compares currency codes and column 10 exchanges, both as strings in the
                // direction set by isIncludeAllOf.
                String firstText = first.getCurrency();
                String secondText = second.getCurrency();
                int ascending = PortfolioTableModel.isIncludeAllOf(this.model) ? 1 : 0;
                if (flow == 0) {
                    ascending = ascending != 0 ? firstText.compareTo(secondText) : secondText.compareTo(firstText);
                }
                return ascending;
            }
            value = PortfolioTableModel.getSortColumnOf(this.model);
            expected = 10;
        }
        if (flow == 0) {
            if (value == expected) {
                String firstText = first.getExchange();
                String secondText = second.getExchange();
                int ascending = PortfolioTableModel.isIncludeAllOf(this.model) ? 1 : 0;
                if (flow == 0) {
                    ascending = ascending != 0 ? firstText.compareTo(secondText) : secondText.compareTo(firstText);
                }
                return ascending;
            }
            value = PortfolioTableModel.getSortColumnOf(this.model);
            expected = 4;
        }
        // Columns 4 to 7 choose one number per entry: market value and market price from the
        // source, average cost and unrealized PnL from the entry. Any other column number returns
        // 1 without comparing.
        double firstValue;
        double secondValue;
        select: {
            if (flow == 0) {
                if (value == expected) {
                    firstValue = first.getSource().getMarketValue();
                    secondValue = second.getSource().getMarketValue();
                    if (flow == 0) {
                        break select;
                    }
                }
                value = PortfolioTableModel.getSortColumnOf(this.model);
                expected = 5;
            }
            if (flow == 0) {
                if (value == expected) {
                    firstValue = first.getSource().getMarketPrice();
                    secondValue = second.getSource().getMarketPrice();
                    if (flow == 0) {
                        break select;
                    }
                }
                value = PortfolioTableModel.getSortColumnOf(this.model);
                expected = 6;
            }
            if (flow == 0) {
                if (value == expected) {
                    firstValue = first.getAverageCost();
                    secondValue = second.getAverageCost();
                    if (flow == 0) {
                        break select;
                    }
                }
                value = PortfolioTableModel.getSortColumnOf(this.model);
                if (flow != 0) {
                    return value;
                }
                expected = 7;
            }
            if (value != expected) {
                value = 1;
                return value;
            }
            firstValue = first.getUnrealizedPnl();
            secondValue = second.getUnrealizedPnl();
            if (flow != 0) {
                value = 1;
                return value;
            }
        }
        // The chosen numbers are ordered the same way positions are in column 2: average costs
        // 10.5 and 12 give 0 only if equal, -1 ascending and 1 descending.
        int order = firstValue > secondValue ? 1 : firstValue == secondValue ? 0 : -1;
        if (flow == 0) {
            if (order == 0) {
                order = 0;
                return order;
            }
            order = PortfolioTableModel.isIncludeAllOf(this.model) ? 1 : 0;
        }
        if (flow == 0) {
            if (order != 0) {
                order = secondValue < firstValue ? -1 : secondValue == firstValue ? 0 : 1;
                if (flow == 0) {
                    order = order < 0 ? 1 : -1;
                }
                return order;
            }
            order = secondValue > firstValue ? 1 : secondValue == firstValue ? 0 : -1;
        }
        if (flow == 0) {
            order = order > 0 ? 1 : -1;
        }
        return order;
    }

    // Entries with a lot sort after entries without one; two lots compare by id.
    private int compareByFlag(PortfolioEntry first, PortfolioEntry second) {
        // Neither side having a lot gives 0; when both have one, the getLotId values decide by
        // String order, so lot "A1" comes before "B2".
        int flow = PortfolioTable.flowKey;
        int firstHas = first.hasExtra() ? 1 : 0;
        int result;
        if (flow == 0) {
            if (firstHas != 0) {
                int secondHas = second.hasExtra() ? 1 : 0;
                if (flow == 0) {
                    if (secondHas != 0) {
                        result = first.getLotId().compareTo(second.getLotId());
                        if (flow == 0) {
                            return result;
                        }
                    }
                    secondHas = 1;
                }
                result = secondHas;
                if (flow == 0) {
                    return result;
                }
            }
            firstHas = second.hasExtra() ? 1 : 0;
        }
        if (flow == 0) {
            firstHas = firstHas != 0 ? -1 : 0;
        }
        result = firstHas;
        return result;
    }

    public int compare(Object first, Object second) {
        // Both arguments are cast, so only PortfolioEntry objects or null may be sorted with this
        // comparator; anything else throws ClassCastException.
        return this.compareItems((PortfolioEntry) first, (PortfolioEntry) second);
    }

    /**
     * Delegates to the private constructor, which keeps the model and the order list.
     */
    PortfolioComparator(PortfolioTableModel model, List conIdOrder, PortfolioUpdateThread thread) {
        this(model, conIdOrder);
    }
}
