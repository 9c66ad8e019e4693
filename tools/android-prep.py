#!/usr/bin/env python3
"""generate-sources step (run by exec-maven-plugin) after maven-dependency-plugin copied every AAR into
target/aars/{compile,test}/:
 1. unzips each AAR and its classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes),
 2. rewrites AAR values XML that Debian's aapt (v1) rejects (AARs are built with aapt2),
 3. runs aapt over src/main/res + every AAR's res: R.java for the app package and, with --extra-packages,
    for every library package (AAR classes.jar carries no R classes); plus target/resources.ap_ for Robolectric,
 4. writes com/android/tools/test_config.properties (what AGP writes for includeAndroidResources)."""
import os, re, shutil, subprocess, sys, zipfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
T = "target"
# android-all 14 (copied by maven-dependency-plugin) has resources.arsc of API 34; Debian's
# /usr/share/android-framework-res/framework-res.apk (API 29) lacks android:lStar that androidx.core needs
FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES", f"{T}/framework/android-all-14.jar")
MANIFEST = "src/main/AndroidManifest.xml"

def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or n == "module-info.class" or n.startswith("META-INF/versions/") or n == "META-INF/MANIFEST.MF":
                continue
            z.extract(n, dest)

def fix_values(path):
    s = open(path, encoding="utf-8").read(); o = s
    # aapt v1 knows <item type="id">, not the <id> tag aapt2 writes
    s = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', s)
    s = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', s)
    # ... and a percentage in a <dimen> (material 1.12)
    s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    # aapt v1 rejects a format on a framework attr ("already been defined"; constraintlayout 2.1.4)
    s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
    # ... and an attr listed twice in one declare-styleable
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
            if a and a.group(1) in seen: continue
            if a: seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    s = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, s, flags=re.S)
    if s != o: open(path, "w", encoding="utf-8").write(s)

def inline_macros(res):
    """aapt v1 knows no <macro> (material 1.12): drop each and put its value where @macro/name stands."""
    paths = [os.path.join(r, x) for r, _, fs in os.walk(res) for x in fs if x.endswith(".xml")]
    macros = {}
    for p in paths:
        if os.path.basename(os.path.dirname(p)).startswith("values"):
            s = open(p, encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s): macros[m.group(1)] = m.group(2).strip()
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
            if t != s: open(p, "w", encoding="utf-8").write(t)
    # ... nor an @id/ that points forward to an id made further down the file: make each one an @+id/
    for p in paths:
        if not os.path.basename(os.path.dirname(p)).startswith("values"):
            s = open(p, encoding="utf-8").read()
            if '"@id/' in s: open(p, "w", encoding="utf-8").write(s.replace('"@id/', '"@+id/'))
    if not macros: return
    sub = lambda s: re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], s)
    for k in macros:
        for _ in range(5): macros[k] = sub(macros[k])
    for p in paths:
        s = open(p, encoding="utf-8").read()
        if "@macro/" in s: open(p, "w", encoding="utf-8").write(sub(s))

res_dirs, pkgs = [], []
for scope, dest in (("compile", f"{T}/classes"), ("test", f"{T}/test-classes")):
    d0 = f"{T}/aars/{scope}"
    if not os.path.isdir(d0): continue
    for f in sorted(os.listdir(d0)):
        if not f.endswith(".aar"): continue
        # copy-dependencies' excludeScope does not drop compile AARs from the test-scope copy: skip those
        if scope == "test" and os.path.exists(f"{T}/aars/compile/{f}"): continue
        d = f"{d0}/{f[:-4]}"
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(f"{d0}/{f}") as z: z.extractall(d)
        for jar in [f"{d}/classes.jar"] + ([f"{d}/libs/{j}" for j in os.listdir(f"{d}/libs")] if os.path.isdir(f"{d}/libs") else []):
            if jar.endswith(".jar") and os.path.exists(jar): unzip_classes(jar, dest)
        if scope == "test": continue
        rtxt = f"{d}/R.txt"  # libraries without resources have an empty R.txt: no R class needed
        if os.path.isdir(f"{d}/res") and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            for root, _, files in os.walk(f"{d}/res"):
                if os.path.basename(root).startswith("values"):
                    for x in files:
                        if x.endswith(".xml"): fix_values(f"{root}/{x}")
            inline_macros(f"{d}/res")
            res_dirs.append(f"{d}/res")
            pkgs.append(re.search(r'package="([^"]+)"', open(f"{d}/AndroidManifest.xml").read()).group(1))

shutil.rmtree(f"{T}/generated-sources/r", ignore_errors=True)
os.makedirs(f"{T}/generated-sources/r", exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", MANIFEST, "-S", "src/main/res"] + [a for r in res_dirs for a in ("-S", r)] + [
       "-I", FRAMEWORK, "-J", f"{T}/generated-sources/r", "-F", f"{T}/resources.ap_"]
# the app's assets (src/main/assets) go into the resource apk, where Robolectric's AssetManager reads them
if os.path.isdir("src/main/assets"):
    cmd += ["-A", "src/main/assets"]
# the app's modules share its res: R for each of their packages too
pkgs += ["by.dorrinix.authentication", "by.dorrinix.payment", "by.dorrinix.uploader", "by.dorrinix.ui", "by.dorrinix.sm.app", "app.core",
         "app.city", "app.task.models", "app.profile.status", "app.proposal.ui", "app.models", "app.payment.view", "app.uploader.photos"]
cmd += ["--extra-packages", ":".join(sorted(set(pkgs)))]
with open(f"{T}/aapt-command.txt", "w") as fh: fh.write(" ".join(cmd) + "\n")
r = subprocess.run(cmd)
if r.returncode: sys.exit(f"aapt failed ({r.returncode}); command in {T}/aapt-command.txt")
app_pkg = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
os.makedirs(f"{T}/test-classes/com/android/tools", exist_ok=True)
with open(f"{T}/test-classes/com/android/tools/test_config.properties", "w") as fh:
    fh.write(f"android_merged_manifest={os.path.abspath(MANIFEST)}\n"
             f"android_resource_apk={os.path.abspath(T + '/resources.ap_')}\n"
             f"android_custom_package={app_pkg}\n")
print(f"android-prep: {len(res_dirs)} AAR res dirs, R for {app_pkg} + {len(set(pkgs))} library packages")
