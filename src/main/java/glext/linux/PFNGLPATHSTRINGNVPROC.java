/*
 * Bridges a native void function of three C ints and a pointer in both directions. allocate wraps
 * a Java Function as a native function pointer, and invoke calls a native function pointer from
 * Java.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHSTRINGNVPROC {
    PFNGLPATHSTRINGNVPROC() {}

    /**
     * The four layouts are in the same order that path, format, length and pathString take in
     * apply and invoke.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHSTRINGNVPROC.$DESC);

    public static MemorySegment allocate(PFNGLPATHSTRINGNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(int path, int format, int length, MemorySegment pathString);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * length and pathString travel separately. Nothing here relates length to the size of
     * pathString, so callers must keep them consistent.
     */
    public static void invoke(MemorySegment funcPtr,int path, int format, int length, MemorySegment pathString) {
        try {
            DOWN$MH.invokeExact(funcPtr, path, format, length, pathString);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
