/*
 * Builds one complete HTML document as a string. It starts with a fixed head: a UTF-8 meta, a
 * non-zoomable device-width viewport, and styles for the title, grey spans and word breaking. Then
 * come optional title and two subtitle blocks. After these, the source markup is added with its
 * images widened. Finally the body and html tags are closed.
 */
package cn.daldavel.knowledge

object HtmlDetailUtil {

    fun buildHtml(title: String, first: String, second: String, source: String): String {
        // Every "<img" gains an inline style. For example, "<img src=a>" becomes "<img
        // style=\"width:100%;height:auto\" src=a>", so pictures scale to the page width while
        // keeping their aspect ratio.
        val adjustedContent = source
                            .replace("<img", "<img  style=\"width:100%;height:auto\"")

        val builder = StringBuffer()
        builder.append("" +
                "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head lang=\"en\">\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <meta name=\"viewport\"\n" +
                "          content=\"width=device-width; initial-scale=1; maximum-scale=1; minimum-scale=1; user-scalable=no;\">\n" +
                "    <style>\n" +
                "        .title{\n" +
                "            width: 100%;\n" +
                "            height: auto;\n" +
                "            color: #303133;\n" +
                "            font-weight: 600;\n" +
                "            font-size: 16px;\n" +
                "        }\n" +
                "\n" +
                "        body{\n" +
                "            margin: 0;\n" +
                "            padding: 0px;\n" +
                "        }\n" +
                "\n" +
                "        span{\n" +
                "            color: #909399;\n" +
                "            font-size: 13px;\n" +
                "        }\n" +
                "\n" +
                "        p,a {\n" +
                "            word-break: break-word;\n" +
                "        }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body>")

        // Each of title, first and second is added only when non-empty, so an empty value leaves
        // no blank block.
        if (title.isNotEmpty()) {
            builder.append("" +
                    "<div class=\"title\">\n" +
                    "    $title\n" +
                    "</div>")
        }

        if (first.isNotEmpty()) {
            // first and second are wrapped in span tags, so they take the grey 13px span style
            // from the head.
            builder.append("" +
                    "<div style=\"margin-top: 5px;\">\n" +
                    "    <span>" + first + "</span>\n" +
                    "</div>")
        }

        if (second.isNotEmpty()) {
            builder.append("" +
                    "<div style=\"margin-top: 5px;\">\n" +
                    "    <span>" + second + "</span>\n" +
                    "</div>")
        }

        // The adjusted content goes straight into the body after the header blocks, with no
        // wrapper element.
        builder.append(adjustedContent)
        builder.append("</body>\n" + "</html>")

        return builder.toString()
    }
}
