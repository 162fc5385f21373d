/*
 * Calls a native void function of two ints and a pointer through invoke, or builds such a function
 * from a Java Function through allocate. The two method handles share DESC, so their signatures
 * cannot drift apart.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETVERTEXARRAYPOINTERVEXTPROC {

    /**
     * Package-private, so only this package can create instances; all behaviour is in static
     * members.
     */
    PFNGLGETVERTEXARRAYPOINTERVEXTPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is valid for the lifetime of arena; closing the arena invalidates the address
        // handed to native code.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int vaobj, int pname, MemorySegment param) {
        try {
            DOWN_MH.invokeExact(
                funcPtr,
                vaobj,
                pname,
                param
            );
        } catch (Throwable _ex$) {
            throw new AssertionError("should not reach here", _ex$);
        }
    }

    public interface Function {
        void apply(int vaobj, int pname, MemorySegment param);
    }
}
