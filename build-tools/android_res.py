#!/usr/bin/env python3
"""Android resource step for the Maven build (no Android SDK, no Gradle).

Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
copied every AAR dependency (copy-dependencies, repository layout) under --aars.  It:
  1. extracts each AAR's classes.jar (and libs/*.jar) into --classes, so that
     kotlinc, javac and surefire see them (Maven itself never puts an AAR on a
     class path);
  2. copies each AAR's res/ (and the app's res/) into --work, rewriting the
     few aapt2-only constructs that Debian's aapt (v1) rejects;
  3. merges the libraries' <application> components into the app's manifest
     (Robolectric's PackageManager needs e.g. Firebase's ComponentDiscoveryService);
  4. compiles a tiny "android" shim package (attrs/colors newer than the
     API 29 framework-res.apk that Debian ships) with `aapt package -x`;
  5. runs aapt once: the binary resource APK that Robolectric loads, and R.txt;
  6. writes R.java for the app package (every symbol) and for each library
     package (the symbols of its own R.txt), all with the final IDs, as AGP does.
Standard library only."""
import argparse, glob, io, os, re, shutil, subprocess, time, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'

def log(msg):
    print('[android_res] ' + msg, flush=True)

def manifest_package(path):
    m = re.search(r'\bpackage\s*=\s*"([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None

def find_aars(root):
    return sorted(glob.glob(os.path.join(root, '**', '*.aar'), recursive=True))

def unpack_aar(aar, dest, classes):
    """Unzip AndroidManifest.xml, R.txt, res/, assets/ into dest; the classes of
    classes.jar and libs/*.jar into classes. Returns the number of class-path entries."""
    n = 0
    with zipfile.ZipFile(aar) as z:
        for info in z.infolist():
            name = info.filename
            if info.is_dir():
                continue
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(info))) as jar:
                    for entry in jar.infolist():
                        if entry.is_dir() or entry.filename.upper() == 'META-INF/MANIFEST.MF':
                            continue
                        jar.extract(entry, classes)
                        n += 1
            elif name in ('AndroidManifest.xml', 'R.txt') or name.startswith(('res/', 'assets/')):
                z.extract(info, dest)
    return n

# ---------------------------------------------------------------- res fixes
ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ID_TAG_LONG = re.compile(r'<id\s+name="([^"]+)"\s*>\s*</id>')
ANDROID_ATTR_FORMAT = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*>)')
FRACTION_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>')

def fix_values_xml(text):
    # aapt2 shorthand <id name="x"/>  ->  <item type="id" name="x"/>
    text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
    text = ID_TAG_LONG.sub(r'<item type="id" name="\1"/>', text)
    # a dimen holding a fraction ("30%"): aapt1 wants an explicit format
    text = FRACTION_DIMEN.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # inside declare-styleable, <attr name="android:x" format=".."/> re-defines a
    # framework attr for aapt1 ("has already been defined"); drop the format,
    # and drop repeats of the same android: attr in one styleable
    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="(android:[^"]+)"', line)
            if a:
                if a.group(1) in seen and '/>' in line:
                    continue
                seen.add(a.group(1))
                line = ANDROID_ATTR_FORMAT.sub(r'\1\2', line)
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)

def extract_inline_attrs(path, res_dir, counter):
    """aapt2's inline <aapt:attr name="android:x"><child/></aapt:attr>: move the
    child to its own file in the same folder and point the attribute at it."""
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('aapt', AAPT_NS)
    tree = ET.parse(path)
    root = tree.getroot()
    folder = os.path.basename(os.path.dirname(path))
    rtype = folder.split('-')[0]
    base = os.path.splitext(os.path.basename(path))[0]
    changed = False
    for parent in root.iter():
        for child in list(parent):
            if child.tag != '{%s}attr' % AAPT_NS:
                continue
            attr = child.get('name')
            inner = [c for c in child]
            if not attr or len(inner) != 1:
                raise SystemExit('cannot extract aapt:attr in ' + path)
            counter[base] = counter.get(base, -1) + 1
            new_name = 'aapt1_%s__%d' % (base, counter[base])
            new_path = os.path.join(os.path.dirname(path), new_name + '.xml')
            sub = ET.ElementTree(inner[0])
            sub.write(new_path, encoding='utf-8', xml_declaration=True)
            prefix, _, local = attr.partition(':')
            key = '{%s}%s' % (ANDROID_NS, local) if prefix == 'android' else attr
            parent.set(key, '@%s/%s' % (rtype, new_name))
            parent.remove(child)
            changed = True
    if changed:
        tree.write(path, encoding='utf-8', xml_declaration=True)
        extract_inline_attrs(path, res_dir, counter)     # nested ones

def prepare_res(src, dst):
    if os.path.exists(dst):
        shutil.rmtree(dst)
    shutil.copytree(src, dst)
    ids, counter = set(), {}
    for path in sorted(glob.glob(os.path.join(dst, '**', '*.xml'), recursive=True)):
        text = open(path, encoding='utf-8').read()
        if '<macro' in text:
            raise SystemExit(path + ': <macro> is aapt2-only; pick an older library version')
        folder = os.path.basename(os.path.dirname(path))
        if folder.startswith('values'):
            new = fix_values_xml(text)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
        else:
            if 'aapt:attr' in text:
                extract_inline_attrs(path, dst, counter)
                text = open(path, encoding='utf-8').read()
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))
    if ids:
        # aapt1 does not see an @+id/x of one file from @id/x in another file
        # compiled earlier; declaring every such id up front fixes that.
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        with open(os.path.join(dst, 'values', 'aapt1_ids.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for i in sorted(ids):
                f.write('  <item type="id" name="%s"/>\n' % i)
            f.write('</resources>\n')

# ---------------------------------------------------------------- manifest
def merge_manifests(app_manifest, lib_manifests, out):
    """A small manifest merger for Robolectric (android_merged_manifest): the app's
    manifest plus the <application> children of every library manifest (services,
    providers, receivers, activities, meta-data), ${applicationId} filled in.
    Components of the same name are merged (their meta-data / intent-filters are
    added), which is what Firebase's ComponentDiscoveryService relies on.
    Robolectric's PackageManager reads the manifest compiled into the resource APK,
    so aapt gets this merged manifest too."""
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    name_key = '{%s}name' % ANDROID_NS
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app_pkg = root.get('package')
    app = root.find('application')
    if app is None:
        app = ET.SubElement(root, 'application')
    def fill(elem):
        for e in elem.iter():
            for k, v in list(e.attrib.items()):
                if '${applicationId}' in v:
                    e.set(k, v.replace('${applicationId}', app_pkg))
        return elem
    def full_name(n, pkg):
        return pkg + n if n and n.startswith('.') else n
    index = {}
    for child in app:
        index[(child.tag, full_name(child.get(name_key), app_pkg))] = child
    added = 0
    for path in lib_manifests:
        lroot = ET.parse(path).getroot()
        lpkg = lroot.get('package')
        lapp = lroot.find('application')
        if lapp is None:
            continue
        for child in lapp:
            if not isinstance(child.tag, str):
                continue
            key = (child.tag, full_name(child.get(name_key), lpkg))
            if child.get(name_key, '').startswith('.'):
                child.set(name_key, key[1])
            if key in index:
                target = index[key]
                have = {(c.tag, c.get(name_key)) for c in target}
                for sub in child:
                    if (sub.tag, sub.get(name_key)) not in have or sub.get(name_key) is None:
                        target.append(fill(sub))
            else:
                app.append(fill(child))
                index[key] = child
                added += 1
    tree.write(out, encoding='utf-8', xml_declaration=True)
    return added

def run(cmd):
    log(' '.join(cmd) if len(' '.join(cmd)) < 2000 else ' '.join(cmd)[:2000] + ' ...')
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    # libandroidfw warns for every look-up that lands in the shim (its attr type
    # is longer than framework-res's): harmless, so only counted
    noise = ('entry count inconsistent', 'is beyond type entryCount')
    lines = [l for l in p.stdout.splitlines() if not any(n in l for n in noise)]
    if len(lines) < len(p.stdout.splitlines()):
        log('(%d libandroidfw shim warnings hidden)' % (len(p.stdout.splitlines()) - len(lines)))
    if lines:
        print('\n'.join(lines), flush=True)
    if p.returncode != 0:
        raise SystemExit('aapt failed (%d)' % p.returncode)

def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--aars', required=True)
    ap.add_argument('--classes', required=True)
    ap.add_argument('--work', required=True)
    ap.add_argument('--gen', required=True)
    ap.add_argument('--manifest', required=True)
    ap.add_argument('--res', required=True)
    ap.add_argument('--assets')
    ap.add_argument('--shim', required=True)
    ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--aapt', default='aapt')
    ap.add_argument('--min-sdk', default='21')
    ap.add_argument('--target-sdk', default='35')
    a = ap.parse_args()
    t0 = time.time()
    if not os.path.isfile(a.framework):
        raise SystemExit(a.framework + ' missing: apt-get install aapt android-framework-res')

    if os.path.exists(a.work):
        shutil.rmtree(a.work)
    os.makedirs(a.work)
    os.makedirs(a.classes, exist_ok=True)
    aars = find_aars(a.aars)
    res_dirs, packages, nclasses = [], [], 0
    assets = os.path.join(a.work, 'assets')        # libraries' assets, then the app's on top
    app_res = os.path.join(a.work, 'res', '_app')
    prepare_res(a.res, app_res)
    lib_manifests = []
    for aar in aars:
        d = os.path.join(a.work, 'aar', os.path.relpath(aar, a.aars)[:-4])
        nclasses += unpack_aar(aar, d, a.classes)
        lib_manifests.append(os.path.join(d, 'AndroidManifest.xml'))
        pkg = manifest_package(os.path.join(d, 'AndroidManifest.xml'))
        rtxt = os.path.join(d, 'R.txt')
        has_res = any(os.path.isfile(f) for f in glob.glob(os.path.join(d, 'res', '**', '*'), recursive=True))
        if has_res:
            dst = os.path.join(a.work, 'res', pkg)
            while dst in res_dirs:
                dst += '_'
            prepare_res(os.path.join(d, 'res'), dst)
            res_dirs.append(dst)
        if os.path.isdir(os.path.join(d, 'assets')):
            shutil.copytree(os.path.join(d, 'assets'), assets, dirs_exist_ok=True)
        # a library needs its own R class when its R.txt names anything
        if pkg and os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0 and pkg not in [p for p, _ in packages]:
            packages.append((pkg, rtxt))
    if a.assets and os.path.isdir(a.assets):
        shutil.copytree(a.assets, assets, dirs_exist_ok=True)
    log('%d AARs: %d class-path entries extracted into %s, %d res folders'
        % (len(aars), nclasses, a.classes, len(res_dirs)))

    merged = os.path.join(a.work, 'AndroidManifest.xml')
    n = merge_manifests(a.manifest, lib_manifests, merged)
    log('%s: app manifest + %d library components' % (merged, n))

    shim_apk = os.path.join(a.work, 'android-shim.apk')
    run([a.aapt, 'package', '-f', '-x', '-M', os.path.join(a.shim, 'AndroidManifest.xml'),
         '-S', os.path.join(a.shim, 'res'), '-F', shim_apk])

    if os.path.exists(a.gen):
        shutil.rmtree(a.gen)
    os.makedirs(a.gen)
    symbols = os.path.join(a.work, 'symbols')
    os.makedirs(symbols)
    apk = os.path.join(a.work, 'resources.ap_')
    cmd = [a.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', a.min_sdk, '--target-sdk-version', a.target_sdk,
           '-M', merged, '-I', a.framework, '-I', shim_apk,
           '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    # -J only because aapt writes R.txt (--output-text-symbols) alongside it; that
    # R.java (with Javadoc, ~2.5 MB) is not compiled: R classes are written below.
    cmd += ['-J', symbols, '--output-text-symbols', symbols, '-F', apk]
    with open(os.path.join(a.work, 'aapt-command.txt'), 'w', encoding='utf-8') as f:
        lines, i = [cmd[0] + ' ' + cmd[1]], 2        # one flag (and its value) a line
        while i < len(cmd):
            takes_value = i + 1 < len(cmd) and not cmd[i + 1].startswith('-')
            lines.append(' '.join(cmd[i:i + 2]) if takes_value else cmd[i])
            i += 2 if takes_value else 1
        f.write(' \\\n  '.join(lines) + '\n')
    run(cmd)
    app_pkg = manifest_package(a.manifest)
    table = read_symbols(os.path.join(symbols, 'R.txt'))
    write_r(a.gen, app_pkg, table, None)
    for pkg, rtxt in packages:
        if pkg != app_pkg:
            write_r(a.gen, pkg, table, read_symbols(rtxt))
    log('R classes for %d packages, %s written in %.1fs' % (len(packages) + 1, apk, time.time() - t0))

def read_symbols(path):
    """R.txt lines: 'int TYPE NAME 0x..', 'int[] styleable NAME { .. }', 'int styleable NAME_ATTR N'."""
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            table.setdefault(parts[1], {})[parts[2]] = (parts[0], parts[3])
    return table

def write_r(gen, pkg, table, wanted):
    """R for pkg: every symbol of the final table (app), or only those that the
    library's own R.txt names, each with the final ID (as AGP does)."""
    out = ['package %s;' % pkg, '', '/** Generated by build-tools/android_res.py from aapt\'s R.txt. */',
           'public final class R {', '  private R() {}']
    for rtype in sorted(table):
        names = sorted(table[rtype]) if wanted is None else sorted(n for n in table[rtype] if n in wanted.get(rtype, {}))
        missing = [] if wanted is None else [n for n in wanted.get(rtype, {}) if n not in table[rtype]]
        if missing:   # resources of other versions of its dependencies: AGP drops them too
            log('note: %s R.txt names %d %s not in the final table, e.g. %s' % (pkg, len(missing), rtype, missing[0]))
        if not names:
            continue
        out.append('  public static final class %s {' % rtype)
        out.append('    private %s() {}' % rtype)
        for n in names:
            jtype, value = table[rtype][n]
            if jtype == 'int[]':
                value = '{ %s }' % value.strip().strip('{}').strip()
            out.append('    public static final %s %s = %s;' % (jtype, n, value))
        out.append('  }')
    out.append('}')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(out) + '\n')

if __name__ == '__main__':
    main()
