/*
 * Bridges a native void function pointer with nine arguments (pointers at positions 2 and 8, ints
 * elsewhere) in both directions: allocate exposes a Java Function as a native pointer, and invoke
 * calls a native pointer from Java. Both paths share $DESC, so the order of Function parameters,
 * descriptor entries and invoke arguments must stay identical.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTENCILTHENCOVERFILLPATHINSTANCEDNVPROC {

    PFNGLSTENCILTHENCOVERFILLPATHINSTANCEDNVPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int numPaths, int pathNameType, java.lang.foreign.MemorySegment paths, int pathBase, int fillMode, int mask, int coverMode, int transformType, java.lang.foreign.MemorySegment transformValues);
    }

    /**
     * Declared before UP$MH and DOWN$MH because static fields initialize in textual order and both
     * handles are built from this descriptor.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * fi is bound as the receiver, so each native call through the returned pointer lands in
     * fi.apply; the stub is released when arena closes, and the pointer must not be called after
     * that.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int numPaths, int pathNameType, java.lang.foreign.MemorySegment paths, int pathBase, int fillMode, int mask, int coverMode, int transformType, java.lang.foreign.MemorySegment transformValues) {
        try {
            // invokeExact needs the exact call-site type (MemorySegment, int, int, MemorySegment,
            // int, int, int, int, int, MemorySegment)void; funcPtr comes first because the
            // downcall handle was created without a fixed target address.
            DOWN$MH.invokeExact(funcPtr,
                numPaths,
                pathNameType,
                (java.lang.foreign.MemorySegment)paths,
                pathBase,
                fillMode,
                mask,
                coverMode,
                transformType,
                (java.lang.foreign.MemorySegment)transformValues);
        } catch (Throwable ex$) {
           // Any Throwable from the call, such as a type mismatch or a rejected funcPtr, is
           // rethrown unchecked with the original as its cause.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
