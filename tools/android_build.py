#!/usr/bin/env python3
"""Android resource step of the Maven build (generate-sources).

Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
target/classes, their res/ is rewritten where Debian's aapt v1 rejects aapt2-only forms, and one
aapt run over the app's res (first, so it wins) and every library's res writes the app's R.java,
the resource package Robolectric reads (with the merged assets, where the app's AssetManager finds
them) and R.txt. Each library package then gets an R.java with
its own symbols and the final values. Last, test_config.properties points Robolectric at it all.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = "com.welvarel.appkwq"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"

base, target = sys.argv[1], sys.argv[2]
aar_dir = os.path.join(target, "aars")
work = os.path.join(target, "android")
classes = os.path.join(target, "classes")
r_src = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(base, "src", "main", "res")
app_assets = os.path.join(base, "src", "main", "assets")
framework = os.path.join(target, "framework", "android-all-14.jar")


def inputs_stamp():
    h = hashlib.sha1()
    files = sorted(glob.glob(os.path.join(aar_dir, "*.aar")))
    for root in (app_res, app_assets):
        for dirpath, _, names in os.walk(root):
            files += [os.path.join(dirpath, n) for n in names]
    files += [manifest, __file__]
    for f in sorted(files):
        st = os.stat(f)
        h.update(("%s %d %d\n" % (f, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def rewrite_values(text, macros):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([-0-9.]+%p?)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r"<attr\s[^>]*name=\"android:[^>]*>",
                  lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)

    def dedupe(match):
        seen, out = set(), []
        for line in match.group(0).split("\n"):
            m = re.match(r"\s*<attr\s[^>]*name=\"([^\"]+)\"[^>]*/>\s*$", line)
            if m:
                if m.group(1) in seen:
                    continue
                seen.add(m.group(1))
            out.append(line)
        return "\n".join(out)

    text = re.sub(r"<declare-styleable[\s\S]*?</declare-styleable>", dedupe, text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    return text


def collect_macros(res):
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>([\s\S]*?)</macro>", text):
            macros[m.group(1)] = m.group(2).strip()
        if "<macro" in text:
            text = re.sub(r"\s*<macro\s+name=\"[^\"]+\"\s*>[\s\S]*?</macro>", "", text)
            open(f, "w", encoding="utf-8").write(text)
    return macros


def fix_library_res(res):
    macros = collect_macros(res)
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(f))
        text = open(f, encoding="utf-8").read()
        if folder.startswith("values"):
            new = rewrite_values(text, macros)
        else:
            new = text.replace('"@id/', '"@+id/')
            for name, value in macros.items():
                new = new.replace("@macro/" + name, value)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


def unpack_aars():
    libs = []
    shutil.rmtree(os.path.join(work, "libs"), ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(work, "libs", name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.infolist():
                    if entry.is_dir():
                        continue
                    dest = entry.filename
                    if dest.startswith("META-INF/"):
                        if not dest.endswith(".kotlin_module"):
                            continue
                        dest = "META-INF/%s_%s" % (name, os.path.basename(dest))
                    path = os.path.join(classes, dest)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with z.open(entry) as src, open(path, "wb") as dst:
                        shutil.copyfileobj(src, dst)
        package = ET.parse(os.path.join(out, "AndroidManifest.xml")).getroot().get("package")
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            fix_library_res(res)
        libs.append((name, package, out))
    return libs


def merge_assets(libs):
    merged = os.path.join(work, "assets")
    shutil.rmtree(merged, ignore_errors=True)
    os.makedirs(merged)
    for _, _, out in libs:
        if os.path.isdir(os.path.join(out, "assets")):
            shutil.copytree(os.path.join(out, "assets"), merged, dirs_exist_ok=True)
    if os.path.isdir(app_assets):
        shutil.copytree(app_assets, merged, dirs_exist_ok=True)
    return merged


def read_symbols(path):
    symbols = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols.append(tuple(parts))
    return symbols


def write_library_r(libs, app_symbols):
    values = {(kind, name): (jtype, value.strip()) for jtype, kind, name, value in app_symbols}
    done = {APP_PACKAGE}
    for _, package, out in libs:
        r_txt = os.path.join(out, "R.txt")
        if package in done or not os.path.exists(r_txt):
            continue
        done.add(package)
        groups = {}
        for jtype, kind, name, _ in read_symbols(r_txt):
            if (kind, name) in values:
                groups.setdefault(kind, []).append((name,) + values[(kind, name)])
        lines = ["package %s;" % package, "", "public final class R {"]
        for kind in sorted(groups):
            lines.append("  public static final class %s {" % kind)
            for name, jtype, value in groups[kind]:
                if jtype == "int[]":
                    lines.append("    public static final int[] %s = %s;" % (name, value))
                else:
                    lines.append("    public static final int %s = %s;" % (name, value))
            lines.append("  }")
        lines.append("}")
        path = os.path.join(r_src, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    stamp_file = os.path.join(work, "stamp")
    stamp = inputs_stamp()
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp \
            and os.path.exists(os.path.join(classes, "androidx")):
        return
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src, exist_ok=True)
    os.makedirs(classes, exist_ok=True)
    libs = unpack_aars()
    assets = merge_assets(libs)
    apk = os.path.join(work, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", r_src, "-F", apk, "-A", assets,
           "--output-text-symbols", work, "-S", app_res]
    for _, _, out in libs:
        if os.path.isdir(os.path.join(out, "res")):
            cmd += ["-S", os.path.join(out, "res")]
    subprocess.run(cmd, check=True)
    write_library_r(libs, read_symbols(os.path.join(work, "R.txt")))
    config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
    open(stamp_file, "w").write(stamp)


main()
