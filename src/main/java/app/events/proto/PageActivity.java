/*
 * Defines protobuf-style messages for a page's activity. PageActivity holds an event count, a map
 * from string keys to counts, a user ID and a repeated list of ScrollableNode. Each ScrollableNode
 * holds an href, a float maximum scroll and a repeated list of NodePath. Each NodePath holds a
 * node name, an ID, a class list and an nth-child index. Each of the three classes keeps one
 * DEFAULT_INSTANCE, passes it to s_2.x during class initialization, and answers the base class
 * through q with fresh instances, builders, a field-name schema, the default instance or a lazily
 * built parser. The static setters and getHrefActivityCountsMutable change a given message in
 * place.
 */
package app.events.proto;

import com.bravemex.protobuf.e0_2;
import com.bravemex.protobuf.f0_2;
import com.bravemex.protobuf.l1_2;
import com.bravemex.protobuf.m0_2;
import com.bravemex.protobuf.s_2;
import com.bravemex.protobuf.t0_2;
import com.bravemex.protobuf.u_2;
import com.bravemex.protobuf.w0_2;
import com.bravemex.protobuf.x0_2;

/**
 * Protobuf type {@code PageActivity}
 */
public final class PageActivity extends
        s_2<
                PageActivity, PageActivity.PageActivityBuilder> implements
        m0_2 {
    /**
     * Wire field numbers; the schema built in q lists the fields in this same numeric order, 1, 2,
     * 3 then 5.
     */
    public static final int EVENTCOUNT_FIELD_NUMBER = 1;
    public static final int HREFACTIVITYCOUNTS_FIELD_NUMBER = 2;
    /**
     * Created on first request in q case 6; volatile, so a thread that reads a non-null value
     * under the double-checked locking sees a fully built parser.
     */
    private static volatile t0_2<PageActivity> PARSER;
    public static final int SCROLLABLENODES_FIELD_NUMBER = 5;
    public static final int USERID_FIELD_NUMBER = 3;
    /**
     * Assigned before the static block below runs, because static initializers run in text order,
     * so s_2.x receives a non-null instance.
     */
    private static final PageActivity DEFAULT_INSTANCE = new PageActivity();
    private int eventCount_;
    /**
     * Starts as the shared f0_2.c map; getHrefActivityCountsMutable stores what d() returns in
     * this field before any change is made.
     */
    private f0_2<String, Integer> hrefActivityCounts_ = (f0_2<String, Integer>) f0_2.c;
    private String userID_ = "";
    /**
     * Starts as the shared w0_2.e list, cast through the raw u_2.d_2 type so it fits the
     * ScrollableNode element type.
     */
    private u_2.d_2<PageActivity.ScrollableNode> scrollableNodes_ =
            (u_2.d_2<PageActivity.ScrollableNode>) (u_2.d_2) w0_2.e;

    static {
        s_2.x(PageActivity.class, DEFAULT_INSTANCE);
    }

    /**
     * When the current map's b flag is false, the field is first replaced with what d() returns.
     * The caller always receives the object now held in the field, so changes made through it land
     * in this message.
     */
    public static f0_2 getHrefActivityCountsMutable(PageActivity activity) {
        f0_2 hrefActivityCounts = activity.hrefActivityCounts_;
        if (!hrefActivityCounts.b) {
            activity.hrefActivityCounts_ = hrefActivityCounts.d();
        }
        return activity.hrefActivityCounts_;
    }

    public static PageActivity getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PageActivity.PageActivityBuilder newBuilder() {
        return (PageActivity.PageActivityBuilder) DEFAULT_INSTANCE.o();
    }

    /**
     * Writes the field of the given message directly, with no range check, so any int, negative
     * values included, is stored as given.
     */
    public static void setEventCount(PageActivity activity, int eventCount) {
        activity.eventCount_ = eventCount;
    }

    public static void setUserID(PageActivity activity, String userID) {
        activity.userID_ = userID;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object q(s_2.e_2 method) {
        // Dispatches on the ordinal of the requested operation: ordinals 0 to 6 are handled below,
        // and any higher ordinal throws UnsupportedOperationException.
        switch (method.ordinal()) {
            case 3: // fresh message instance
                return new PageActivity();
            case 4: // fresh builder
                return new PageActivity.PageActivityBuilder();
            case 2: { // schema description
                // Field names are listed in field-number order. The map name is followed by its
                // default entry and the repeated message name by its element class, so the array
                // holds six items for four fields.
                Object[] objects = new Object[] {
                        "eventCount_",
                        "hrefActivityCounts_",
                        HrefActivityCountsDefaultEntryHolder.defaultEntry,
                        "userID_",
                        "scrollableNodes_",
                        PageActivity.ScrollableNode.class,
                };
                return new x0_2(DEFAULT_INSTANCE, "", objects);
            }
            case 5: // default instance
                return DEFAULT_INSTANCE;
            case 6: { // lazily created parser
                // Reads the volatile field once into a local, then checks it again under the class
                // lock, so racing threads create at most one parser and later calls skip the lock.
                t0_2<PageActivity> parser = PARSER;
                if (parser == null) {
                    synchronized (PageActivity.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new s_2.b_2<PageActivity>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case 0: // always initialized
                return (byte) 1;
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Builder for PageActivity that declares no setters of its own; its constructor hands the
     * default instance to the s_2.a_2 base.
     */
    public static final class PageActivityBuilder extends
            s_2.a_2<
                    PageActivity, PageActivity.PageActivityBuilder> implements
            m0_2 {
        public PageActivityBuilder() {
            super(PageActivity.getDefaultInstance());
        }
    }

    /**
     * Keeps the map's default entry in its own nested class, so the entry is built on first access
     * to defaultEntry, as from q case 2.
     */
    public static final class HrefActivityCountsDefaultEntryHolder {
        public static final e0_2<
                String, Integer> defaultEntry;

        static {
            // Describes the map entry: the key type is l1_2.l and the value type is UINT32, with 0
            // as the default value.
            defaultEntry = new e0_2<>(
                    l1_2.l,
                    "",
                    l1_2.UINT32,
                    0);
        }
    }

    /**
     * Nested message for one scrollable element, with an href (field 1), a float maxScroll (field
     * 2) and a repeated NodePath list (field 3). It follows the same default-instance, q-dispatch
     * and lazy-parser pattern as PageActivity.
     */
    public static final class ScrollableNode extends
            s_2<
                    ScrollableNode,
                    ScrollableNode.Builder> implements
            m0_2 {
        public static final int HREF_FIELD_NUMBER = 1;
        public static final int MAXSCROLL_FIELD_NUMBER = 2;
        public static final int NODEPATH_FIELD_NUMBER = 3;
        private static volatile t0_2<ScrollableNode> PARSER;
        private static final ScrollableNode DEFAULT_INSTANCE = new ScrollableNode();
        private float maxScroll_;
        private String href_ = "";
        private u_2.d_2<PageActivity.NodePath> nodePath_ =
                (u_2.d_2<PageActivity.NodePath>) (u_2.d_2) w0_2.e;

        static {
            // Runs after DEFAULT_INSTANCE is assigned on the line above, for the same text-order
            // reason as in the outer class.
            s_2.x(ScrollableNode.class, DEFAULT_INSTANCE);
        }

        public static ScrollableNode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Object q(s_2.e_2 method) {
            switch (method.ordinal()) {
                case 3: // fresh message instance
                    return new ScrollableNode();
                case 4: // fresh builder
                    return new Builder();
                case 2: { // schema description
                    // Three names for three fields; nodePath_ is followed by NodePath.class as the
                    // element type of that repeated field, giving four items.
                    Object[] objects = new Object[] {
                            "href_",
                            "maxScroll_",
                            "nodePath_",
                            PageActivity.NodePath.class,
                    };
                    return new x0_2(DEFAULT_INSTANCE, "", objects);
                }
                case 5: // default instance
                    return DEFAULT_INSTANCE;
                case 6: { // lazily created parser
                    // Same double-checked locking as the outer class but on the ScrollableNode
                    // class lock, so each message type builds its own parser.
                    t0_2<ScrollableNode> parser = PARSER;
                    if (parser == null) {
                        synchronized (ScrollableNode.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new s_2.b_2<ScrollableNode>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case 0: // always initialized
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends
                s_2.a_2<ScrollableNode, Builder> implements
                m0_2 {
            public Builder() {
                super(ScrollableNode.getDefaultInstance());
            }
        }
    }

    /**
     * Nested message for one step of a node path, with a node name (1), an ID (2), a repeated
     * string class list (3) and an int nth-child index (4).
     */
    public static final class NodePath extends
            s_2<
                    NodePath,
                    PageActivity.NodePath.Builder> implements
            m0_2 {
        public static final int CLASSLIST_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 2;
        public static final int NODENAME_FIELD_NUMBER = 1;
        public static final int NTHCHILD_FIELD_NUMBER = 4;
        private static volatile t0_2<NodePath> PARSER;
        private static final NodePath DEFAULT_INSTANCE = new NodePath();
        private int nthChild_;
        private String nodeName_ = "";
        private String id_ = "";
        private u_2.d_2<String> classList_ = (u_2.d_2<String>) (u_2.d_2) w0_2.e;

        static {
            s_2.x(NodePath.class, DEFAULT_INSTANCE);
        }

        public static NodePath getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Object q(s_2.e_2 method) {
            switch (method.ordinal()) {
                case 3: // fresh message instance
                    return new NodePath();
                case 4: // fresh builder
                    return new Builder();
                case 2: { // schema description
                    // Four plain names with no extra items. classList_ holds strings, so no
                    // element class follows it, unlike nodePath_ and scrollableNodes_.
                    Object[] objects = new Object[] {
                            "nodeName_",
                            "id_",
                            "classList_",
                            "nthChild_",
                    };
                    return new x0_2(DEFAULT_INSTANCE, "", objects);
                }
                case 5: // default instance
                    return DEFAULT_INSTANCE;
                case 6: { // lazily created parser
                    // Same read-then-lock pattern, here guarded by the NodePath class lock.
                    t0_2<NodePath> parser = PARSER;
                    if (parser == null) {
                        synchronized (NodePath.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new s_2.b_2<NodePath>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case 0: // always initialized
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends
                s_2.a_2<NodePath, Builder> implements
                m0_2 {
            public Builder() {
                super(NodePath.getDefaultInstance());
            }
        }
    }
}
