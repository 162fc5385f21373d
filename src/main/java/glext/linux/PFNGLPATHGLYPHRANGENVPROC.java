/*
 * Bridges a native void function whose nine parameters are two ints, a pointer, five ints and a
 * float, in both directions. allocate wraps a Java Function as an upcall stub, and invoke calls a
 * native function pointer. The descriptor, apply and invoke list the parameters in one order, with
 * the float last.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHGLYPHRANGENVPROC {
    PFNGLPATHGLYPHRANGENVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_FLOAT
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHGLYPHRANGENVPROC.$DESC);

    public static MemorySegment allocate(PFNGLPATHGLYPHRANGENVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(int firstPathName, int fontTarget, MemorySegment fontName, int fontStyle, int firstGlyph, int numGlyphs, int handleMissingGlyphs, int pathParameterTemplate, float emScale);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int firstPathName, int fontTarget, MemorySegment fontName, int fontStyle, int firstGlyph, int numGlyphs, int handleMissingGlyphs, int pathParameterTemplate, float emScale) {
        try {
            // invokeExact checks the static types at this call site against the handle. The
            // leading MemorySegment and these nine arguments must keep exactly their declared
            // types: widening emScale to double would throw WrongMethodTypeException.
            DOWN$MH.invokeExact(funcPtr, firstPathName, fontTarget, fontName, fontStyle, firstGlyph, numGlyphs, handleMissingGlyphs, pathParameterTemplate, emScale);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
