package log;

public final class Logs {

    private Logs() {
    }

    public static final class LevelFilter {

        private LevelFilter() {
        }

        /**
         * A message passes when its level bit is set in the logger's level.
         */
        public static boolean accepts(int loggerLevel, int level) {
            return (loggerLevel & level) != 0;
        }
    }
}
