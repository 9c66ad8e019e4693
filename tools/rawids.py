#!/usr/bin/env python3
"""Lists each raw resource id literal (2131..., 0x7f...) in the built sources (target/listed-src and stubs/) that does not
name, in the built resources, a resource of the kind its code asks for. Run after a build (tools/android-prep.py made
target/generated-sources/r and target/resources.ap_, tools/list-sources.py target/listed-src):
    python3 tools/rawids.py          (-v also prints the literals that resolve)
It prints one line a fault and exits 1 if there is any. A literal is a fault when:
  - no resource has its value;
  - the resource is of another kind than the call around the literal asks for (getString -> string,
    getQuantityString -> plurals, inflate -> layout, findViewById -> id, ...; where no call tells, the type number of
    the literal itself, as the first commit's build numbered its types);
  - the resource is not pinned in res/values/public*.xml, so it holds the value only by aapt's numbering;
  - a string's format arguments differ in number from those the call passes."""
import os, re, subprocess, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
ROOTS = ["target/listed-src", "stubs"]
R_JAVA = "target/generated-sources/r/by/dorrinix/sm/R.java"
APK = "target/resources.ap_"
LIT = re.compile(r"(?<![\w.])(2131\d{6}|0x7[fF][0-9a-fA-F]{6})(?![\w.])")
# the type numbers of the first commit's build, as the calls around its literals show them
TYPE_OF_BYTE = {0x06: "color", 0x07: "dimen", 0x08: "drawable", 0x09: "font", 0x0a: "id", 0x0d: "layout",
                0x11: "plurals", 0x13: "string"}
# the kind each call asks for, by the callee's last name (or its last two, for minified wrappers)
CALLS = {
    "string": "getString stringResource setText setTitle makeText showSnackbarRes showErrorRes applyTheme stringRes "
              "setError i_2.x ResourceStrings.value formatRelativeTimeWithSuffix formatDate getPluralString "
              "ErrorMessage title showMessage Notices.show getText",
    "plurals": "getQuantityString pluralStringResource quantityStringResource",
    "color": "colorResource j_2.g getColor ResourceColors.value colorOf ColorResources.color colorRes color "
             "getColorStateList setColorSchemeResources",
    "color|drawable": "backgroundRes setBackgroundResource setBackgroundDrawableResource",
    "drawable": "getDrawable painterResource setImageResource setNavigationIcon "
                "imageResourceOrNull a_2.R setupToolbar setIcon",
    "dimen": "getDimension getDimensionPixelSize getDimensionPixelOffset dimensionResource",
    "font": "Font getFont",
    "layout": "inflate inflateLayout setContentView EpoxyModelClass isItemOfType",
    "id": "findViewById findChildViewById b_2.l b_2.n findById bind bindView holderView bindMissing missingView "
          "findParentById getTag setTag findItem n0_2.h h f requireViewById",
}
CALL_KIND = {name: kind for kind, names in CALLS.items() for name in names.split()}
# calls that format the string with the arguments after the id (after the count for plurals); the others show it as
# it is, except the wrappers named here with the number of arguments they pass
FORMATS = {"getString": 1, "stringResource": 1, "getQuantityString": 2, "pluralStringResource": 2}
WRAPPED_ARGS = {"getPluralString": 1, "formatDate": 1}
# names around a literal that is no call's argument
CONTEXT_KIND = [(re.compile(r"(getDefaultLayout\(\)|fun i\(\))\s*(:\s*Int)?\s*=\s*$|_LAYOUT\s*=\s*$|layout\s*=\s*$"), "layout"),
                (re.compile(r"(missingId|missingViewId|\.id|itemId)\s*(==|=)\s*$"), "id")]


def strip(s):
    """s with its comments and the text of its string literals blanked (templates ${...} kept), offsets kept."""
    out, i, n = list(s), 0, len(s)
    def blank(a, b):
        for k in range(a, b):
            if out[k] != "\n": out[k] = " "
    while i < n:
        if s.startswith("//", i):
            j = s.find("\n", i); j = n if j < 0 else j; blank(i, j); i = j
        elif s.startswith("/*", i):
            j = s.find("*/", i + 2); j = n if j < 0 else j + 2; blank(i, j); i = j
        elif s[i] in "\"'":
            q = '"""' if s.startswith('"""', i) else s[i]
            j = i + len(q)
            while j < n and not s.startswith(q, j) and (len(q) == 3 or s[j] != "\n"):
                if s[j] == "\\": blank(j, min(j + 2, n)); j += 2; continue
                if s.startswith("${", j):  # keep the template's code
                    d, j = 1, j + 2
                    while j < n and d:
                        d += {"{": 1, "}": -1}.get(s[j], 0); j += 1
                    continue
                blank(j, j + 1); j += 1
            i = j + len(q)
        else:
            i += 1
    return "".join(out)


def args_of(t, open_pos):
    """The top-level arguments of the call whose '(' is at open_pos, as (start, end) spans, and its ')'."""
    d, start, spans, i = 0, open_pos + 1, [], open_pos + 1
    while i < len(t):
        c = t[i]
        if c in "([{": d += 1
        elif c in ")]}":
            if d == 0:
                if t[start:i].strip(): spans.append((start, i))
                return spans, i
            d -= 1
        elif c == "," and d == 0:
            spans.append((start, i)); start = i + 1
        i += 1
    return spans, len(t)


def enclosing_call(t, pos):
    """(callee, position of its '(') of the innermost call around pos, or (None, position where the scan stopped)."""
    d, i = 0, pos - 1
    while i >= 0:
        c = t[i]
        if c in ")]}": d += 1
        elif c in "([{":
            if d:
                d -= 1
            elif c != "(":
                return None, i
            else:
                j = i - 1
                while j >= 0 and t[j] in " \t\n": j -= 1
                if t[j] == ">":  # type arguments: findChildViewById<View>(
                    dd = 0
                    while j >= 0:
                        dd += {">": 1, "<": -1}.get(t[j], 0)
                        j -= 1
                        if dd == 0: break
                m = re.search(r"([\w.$]+)\s*$", t[:j + 1])
                return (m.group(1).strip(".") if m else ""), i
        elif c == ";" and d == 0:
            return None, i
        i -= 1
    return None, 0


def kind_of_call(callee):
    parts = callee.split(".")
    for key in (".".join(parts[-2:]), parts[-1]):
        if key in CALL_KIND: return key, CALL_KIND[key]
    return parts[-1], None


def load_r():
    res, cur = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m: cur = m.group(1); continue
        m = re.match(r"\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", line)
        if m: res[int(m.group(2), 16)] = (cur, m.group(1))
    return res


def load_pins():
    pins, d = {}, "src/main/res/values"
    for f in sorted(os.listdir(d)):
        if f.startswith("public") and f.endswith(".xml"):
            for m in re.finditer(r"<public\s+([^>]*)/?>", open(f"{d}/{f}", encoding="utf-8").read()):
                a = dict(re.findall(r'(\w+)="([^"]*)"', m.group(1)))
                if "id" in a: pins[int(a["id"], 16)] = (a.get("type"), a.get("name"), f)
    return pins


def load_texts():
    """Default-config text of each string, and the texts of each plural's items, from the built resources."""
    dump = subprocess.run(["aapt", "dump", "--values", "resources", APK], capture_output=True, text=True).stdout
    texts, cur, default = {}, None, False
    for line in dump.split("\n"):
        s = line.strip()
        if s.startswith("config "):
            default = s == "config (default):"; cur = None; continue
        if not default: continue
        m = re.match(r"resource (0x[0-9a-f]+) \S+:(string|plurals)/", s)
        if m:
            cur = int(m.group(1), 16); texts[cur] = []; continue
        m = re.search(r'\(string(?:8|16)\) "(.*)"$', s)
        if m and cur is not None: texts[cur].append(m.group(1))
        elif s.startswith("resource "): cur = None
    return texts


def placeholders(text):
    """The number of format arguments a string takes: its highest %n$ or the count of its plain %s."""
    text = text.replace("%%", "")
    pos = [int(x) for x in re.findall(r"%(\d+)\$", text)]
    plain = len(re.findall(r"%(?!\d+\$)[-#+ 0,(]*\d*(?:\.\d+)?[a-zA-Z]", text))
    return max(pos + [plain])


def main():
    verbose = "-v" in sys.argv
    for p in (R_JAVA, APK):
        if not os.path.exists(p): sys.exit(f"rawids: {p} missing; build first (mvn -o -q generate-sources)")
    res, pins, texts = load_r(), load_pins(), load_texts()
    faults = 0
    for root in ROOTS:
        for r, _, fs in sorted(os.walk(root, followlinks=True)):
            for f in sorted(fs):
                if not f.endswith((".kt", ".java")): continue
                path = os.path.join(r, f)
                t = strip(open(path, encoding="utf-8").read())
                for m in LIT.finditer(t):
                    value = int(m.group(1), 0)
                    if value >> 16 & 0xff == 0xff: continue  # 0x7fffffff and the like: numbers, no ids
                    line = t.count("\n", 0, m.start()) + 1
                    callee, at = enclosing_call(t, m.start())
                    call, kind, nargs = None, None, 0
                    if callee:
                        call, kind = kind_of_call(callee)
                        spans, close = args_of(t, at)
                        idx = next((k for k, (a, b) in enumerate(spans) if a <= m.start() < b), 0)
                        if call in FORMATS and idx == 0:
                            nargs = len(spans) - FORMATS[call]
                            # getString(id) handed to a format call: that call's arguments
                            outer, oat = enclosing_call(t, at)
                            then = re.match(r"\)\s*\.format\(", t[close:])
                            if nargs == 0 and outer and outer.split(".")[-1] == "format":
                                nargs = len(args_of(t, oat)[0]) - 1
                            elif nargs == 0 and then:
                                nargs = len(args_of(t, close + then.end() - 1)[0])
                        nargs = WRAPPED_ARGS.get(call, nargs)
                    if kind is None:
                        before = t[max(0, m.start() - 80):m.start()]
                        kind = next((k for rx, k in CONTEXT_KIND if rx.search(before)), None)
                    byte_kind = TYPE_OF_BYTE.get(value >> 16 & 0xff)
                    kind = kind or byte_kind
                    got = res.get(value)
                    where = f"{path}:{line}: {m.group(1)} ({call or 'no call'}, wants {kind})"
                    problem = None
                    if kind and byte_kind and byte_kind not in kind.split("|"):
                        problem = f"the call wants {kind} but the value is in the {byte_kind} range"
                    elif got is None:
                        problem = "no resource has this id"
                    elif kind and got[0] not in kind.split("|"):
                        problem = f"is {got[0]}/{got[1]}"
                    elif value not in pins or pins[value][:2] != got:
                        problem = f"is {got[0]}/{got[1]}, not pinned in public*.xml (holds the id by chance)"
                    elif got[0] == "string" and value in texts and placeholders(texts[value][0]) != nargs:
                        problem = f"is string/{got[1]} \"{texts[value][0]}\", {placeholders(texts[value][0])} format arguments where the call passes {nargs}"
                    elif got[0] == "plurals" and value in texts and any(placeholders(x) > nargs for x in texts[value]):
                        problem = f"is plurals/{got[1]}, takes more format arguments than the call's {nargs}"
                    if problem:
                        faults += 1; print(f"{where}: {problem}")
                    elif verbose:
                        print(f"{where}: {got[0]}/{got[1]}" + (f" \"{texts[value][0]}\"" if value in texts else ""))
    print(f"rawids: {faults} literal(s) that do not name what their code asks for", file=sys.stderr)
    sys.exit(1 if faults else 0)


if __name__ == "__main__":
    main()
