/*
 * Converts a field name into one of four naming styles, with each constant overriding convertCase.
 * Only the ASCII letters A to Z and a to z are changed; every other character passes through.
 */
package unnamed;

public enum NamingStyle {
    CamelCase {
        @Override
        public String convertCase(String fieldName) {
            // charAt(0) throws StringIndexOutOfBoundsException on an empty name; only the first
            // character is lowered, so UserName becomes userName.
            char firstChar = fieldName.charAt(0);
            if (firstChar >= 'A' && firstChar <= 'Z') {
                char[] arr = fieldName.toCharArray();
                arr[0] += ('a' - 'A');
                return new String(arr);
            }

            return fieldName;
        }
    },
    PascalCase {
        @Override
        public String convertCase(String fieldName) {
            // Raises only a leading a to z letter, so userName becomes UserName; an empty name
            // throws.
            char firstChar = fieldName.charAt(0);
            if (firstChar >= 'a' && firstChar <= 'z') {
                char[] arr = fieldName.toCharArray();
                arr[0] -= ('a' - 'A');
                return new String(arr);
            }

            return fieldName;
        }
    },
    SnakeCase {
        @Override
        public String convertCase(String fieldName) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < fieldName.length(); i++) {
                char c = fieldName.charAt(i);
                // Each capital is lowered and, unless it is the first character, preceded by an
                // underscore: userName gives user_name, URL gives u_r_l, and an empty name gives
                // an empty string.
                if (c >= 'A' && c <= 'Z') {
                    char tmp = (char) (c + 'a' - 'A');
                    if (i > 0) {
                        builder.append('_');
                    }
                    builder.append(tmp);
                } else {
                    builder.append(c);
                }
            }
            return builder.toString();
        }
    },
    KebabCase {
        @Override
        public String convertCase(String fieldName) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < fieldName.length(); i++) {
                char c = fieldName.charAt(i);
                // Same as SnakeCase but with a hyphen, so userName gives user-name.
                if (c >= 'A' && c <= 'Z') {
                    char tmp = (char) (c + 'a' - 'A');
                    if (i > 0) {
                        builder.append('-');
                    }
                    builder.append(tmp);
                } else {
                    builder.append(c);
                }
            }
            return builder.toString();
        }
    };

    public abstract String convertCase(String fieldName);
}
