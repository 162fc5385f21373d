/*
 * Wraps a void native function that takes three C ints: buf, modeRGB and modeAlpha. invoke calls
 * such a function at funcPtr. allocate makes a native address that forwards each call to the apply
 * method of a Java Function.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDEQUATIONSEPARATEIARBPROC {
    PFNGLBLENDEQUATIONSEPARATEIARBPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT,
            glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Looked up once on Function.apply; allocate binds it to an instance, which leaves a handle
     * that takes exactly the three ints.
     */
    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDEQUATIONSEPARATEIARBPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLBLENDEQUATIONSEPARATEIARBPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int buf, int modeRGB, int modeAlpha) {
        try {
            // The argument order here must stay aligned with $DESC.
            DOWN$MH.invokeExact(funcPtr, buf, modeRGB, modeAlpha);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(int buf, int modeRGB, int modeAlpha);
    }
}
